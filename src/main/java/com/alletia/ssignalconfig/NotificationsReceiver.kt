/*
 * Receives broadcasts whose actions are prefixed with a given package name and hands their
 * notification to subclass hooks. A click goes to `onNotificationClicked`, a receipt to
 * `onNotificationReceived`, and any other action is only logged.
 */
package com.alletia.ssignalconfig

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog

/**
 * The name must equal the one the sender prefixed. Clicks from the fragment use the app's own
 * package name.
 */
abstract class NotificationsReceiver(private val packageName: String): BroadcastReceiver() {

    /**
     * With package "com.example", this is "com.example.CLICKED_NOTIFICATION".
     */
    val actionClickedNotification: String by lazy { "$packageName.CLICKED_NOTIFICATION" }
    val actionReceivedNotification: String by lazy { "$packageName.RECEIVED_NOTIFICATION" }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            when {
                intent.action == actionClickedNotification -> {
                    val notification: com.alletia.ssignalconfig.model.AirlaunchNotification? =
                        intent.getParcelableExtra("clickedNotification")
                    // A broadcast without this extra calls no hook.
                    notification?.let { onNotificationClicked(context, it) }
                }
                intent.action == actionReceivedNotification -> {
                    // Both actions read the same "clickedNotification" extra key.
                    val notification = intent.getParcelableExtra<com.alletia.ssignalconfig.model.AirlaunchNotification>("clickedNotification")
                    notification?.let { onNotificationReceived(context, it) }
                }
                else -> {
                    dlog("Unknown action: ${intent.action}", "NotificationClickedReceiver")
                }
            }
        } catch (e: Exception) {
            e.elog(this::class.java.simpleName)
        }
    }

    abstract fun onNotificationClicked(context: Context, notification: com.alletia.ssignalconfig.model.AirlaunchNotification)
    abstract fun onNotificationReceived(context: Context, notification: com.alletia.ssignalconfig.model.AirlaunchNotification)
}
