/*
 * Broadcasts a clicked notification to the click action that `NotificationsReceiver` listens for.
 */
package com.alletia.ssignalconfig

import android.content.Intent
import android.content.Context

/**
 * Sends a broadcast
 */
fun Context.notificationClickedSend(
    notification: com.alletia.ssignalconfig.model.AirlaunchNotification,
    packageName: String
) {
    val intent = Intent()
    // Matches `actionClickedNotification` only if the receiver was built with this same package
    // name.
    intent.action = "$packageName.CLICKED_NOTIFICATION"
    // Limits delivery to receivers in that package.
    intent.setPackage(packageName)
    intent.putExtra("clickedNotification", notification)
    sendBroadcast(intent)
}
