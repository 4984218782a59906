/*
 * Starts NotificationsActivity with a title extra, and the activity passes that title into the
 * root fragment it displays.
 */
package com.alletia.mobappi.activities.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.fragments.NotificationsRootFragment
import com.alletia.mobappi.objects.MobappiActivity

const val KEY_TITLE = "title"
fun openNotifications(context: Context, title: String) {
    Intent(context, NotificationsActivity::class.java).apply {
        putExtra(KEY_TITLE, title)
        context.startActivity(this)
    }
}

/**
 * Hosts NotificationsRootFragment when the menu is a grid, the way MapActivity hosts MapRootFragment.
 */
class NotificationsActivity : MobappiActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch without the title extra gives the fragment an empty string.
        setFragmentView(NotificationsRootFragment(intent?.extras?.getString(KEY_TITLE) ?: ""))
    }
}
