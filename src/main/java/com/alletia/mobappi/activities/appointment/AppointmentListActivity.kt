/*
 * Shows AppointmentListFragment for the module and user ids taken from the launching intent.
 */
package com.alletia.mobappi.activities.appointment

import android.os.Bundle
import com.alletia.mobappi.fragments.AppointmentListFragment
import com.alletia.mobappi.objects.MobappiActivity

class AppointmentListActivity : MobappiActivity() {
    /**
     * Lazy, so the intent is read only on first use in onCreate; a missing extra gives -1, which
     * is passed to the fragment as is.
     */
    private val moduleId: Int by lazy { intent.getIntExtra(KEY_ITEM_ID, -1) }
    // Context has a hidden getUserId() in the platform classes this builds against.
    @get:JvmName("idUserExtra")
    private val userId: Int by lazy {
        intent.getIntExtra(
            KEY_ID_USER,
            -1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentView(
            AppointmentListFragment(
                moduleId,
                userId
            )
        )
    }
}
