package com.alletia.mobappi.activities.notifications

import android.content.Context
import android.content.Intent

/**
 * The receiving activity reads the title from this extra key.
 */
const val KEY_TITLE = "title"
fun Context.openNotifications(title: String) {
    Intent(this, NotificationsActivity::class.java).apply {
        putExtra(KEY_TITLE, title)
        startActivity(this)
    }
}
