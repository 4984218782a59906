/*
 * Starts MapActivity with a module id and a title, which the activity hands to the map fragment it
 * shows.
 */
package com.alletia.mobappi.activities.places

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.MapRootFragment
import com.alletia.mobappi.objects.MobappiActivity

const val DEFAULT_ZOOM = 15f
const val KEY_MODULE = "module"
const val KEY_TITLE = "title"

/**
 * Works from any Context and stores both values under the keys that onCreate reads back.
 */
fun Context.openPlacesActivity(moduleId: Int, title: String) = startActivity(Intent(this@openPlacesActivity, MapActivity::class.java).apply {
    putExtra(KEY_MODULE, moduleId)
    putExtra(KEY_TITLE, title)
})

class MapActivity : MobappiActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras at all, the module falls back to 0.
        val module = intent.extras?.getInt(KEY_MODULE) ?: 0
        // Without a title extra, the map title string resource is used instead.
        val title = intent?.extras?.getString(KEY_TITLE) ?: getString(R.string.map_activity_title)

        setFragmentView(
            MapRootFragment(
                module = module,
                fragmentTitle = title
            )
        )
    }


}
