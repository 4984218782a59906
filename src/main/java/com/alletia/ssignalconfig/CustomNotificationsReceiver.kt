/*
 * Listens for this app's notification broadcasts and routes them. It registers itself for both the
 * clicked and the received action as soon as it is built. A click first goes to an optional caller
 * hook, and only if that hook returns false does the built-in handling run, where code "webview"
 * opens the notification value as a URI. Received events go only to the second hook, which does
 * nothing by default. Both hooks are set through chained calls that return the same instance.
 */
package com.alletia.ssignalconfig

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.alletia.skotlinextensions.dlog
import com.alletia.ssignalconfig.model.AirlaunchNotification

class CustomNotificationsReceiver(context: Context) : NotificationsReceiver(context.applicationContext.packageName) {

    /**
     * The default returns false, so every click falls through to the built-in code cases until a
     * hook is supplied.
     */
    private var customActions: (AirlaunchNotification, Context) -> Boolean = { _, _ -> false }
    private var customReceivedActions: (AirlaunchNotification, Context) -> Unit = { _, _ -> }

    init {
        // Registration happens before any hook can be set, so a broadcast that arrives before
        // withCustomAction is called is handled by the defaults.
        registerTo(context)
    }

    override fun onNotificationClicked(context: Context, notification: AirlaunchNotification) {

        if (customActions(notification, context)) {
            return
        }

        when (notification.code) {

            "webview" -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(notification.value)
                context.startActivity(intent)
            }
            else      -> {
                dlog("Code not controlled: ${notification.code}", "NotificationClickedReceiver")
            }
        }
    }

    override fun onNotificationReceived(context: Context, notification: AirlaunchNotification) {
        customReceivedActions(notification, context)
    }

    fun registerTo(context: Context): CustomNotificationsReceiver {
        // A single instance serves both actions, and RECEIVER_NOT_EXPORTED stops other apps from
        // delivering these broadcasts to it.
        context.registerReceiver(this, IntentFilter(actionClickedNotification), Context.RECEIVER_NOT_EXPORTED)
        context.registerReceiver(this, IntentFilter(actionReceivedNotification), Context.RECEIVER_NOT_EXPORTED)
        return this
    }

    /**
     * Optional attribute to control events
     * return TRUE to consume event and avoid base logic
     * return FALSE and Base logic will process the event action
     */
    fun withCustomAction(customAction: AirlaunchNotification.(Context) -> Boolean): CustomNotificationsReceiver {
        // Kotlin accepts a lambda with receiver here, so the notification becomes the hook's first
        // argument.
        customActions = customAction
        return this
    }

    fun withCustomReceivedAction(customAction: (AirlaunchNotification, Context) -> Unit): CustomNotificationsReceiver {
        customReceivedActions = customAction
        return this
    }

}
