/*
 * Base fragment that hooks into a host MobappiActivity. On attach it enables its options menu,
 * refreshes the host menu and applies the subclass title. The toolbar helpers install a Toolbar
 * owned by the fragment as the activity's support action bar. All activity access goes through
 * getMainActivity, which yields null or skips the block when the host is not a MobappiActivity or
 * the fragment is detached.
 */
package com.alletia.mobappi.objects

import android.content.Context
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.sbaseobjects.objects.SFragment

open class MobappiFragment : SFragment {

    var label: String = ""

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragments' own option menus (onCreateOptionsMenu) reach the host only so.
        setHasOptionsMenu(true)
        getMainActivity()?.let {
            it.invalidateOptionsMenu()
            getActivityTitle()?.let { title ->
                it.title = title
            }
        }
    }

    open fun getActivityTitle(): String? = null

    fun finish() {
        getMainActivity()?.finish()
    }

    /**
     * The activity is passed as both receiver and argument, so the block may use either this or
     * it.
     */
    fun getMainActivity(onExists: MobappiActivity.(activity: MobappiActivity) -> Unit) {
        val activity = activity
        if (activity is MobappiActivity) {
            onExists(activity, activity)
        }
    }

    fun getMainActivity() = (activity as? MobappiActivity)

    protected fun setupActivityToolbar(toolbar: Toolbar, onReady: (actionBar: ActionBar, activity: MobappiActivity)->Unit) {
        getMainActivity {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.let { ab ->
                onReady(ab, it)
            }
        }
    }

    protected fun toolbar(fragmentToolbar: Toolbar?, customTitle: String = "") {
        fragmentToolbar?.let {
            setupActivityToolbar(it) { actionBar, activity ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                // A MenuActivity gets the menu icon and any other host gets the back arrow. An
                // empty customTitle leaves the current title unchanged.
                actionBar.setHomeAsUpIndicator(if (activity is MenuActivity) R.drawable.menu else R.drawable.back)
                activity.invalidateOptionsMenu()
                if (customTitle.isNotEmpty()) {
                    activity.title = customTitle
                }
            }
        }
    }
}
