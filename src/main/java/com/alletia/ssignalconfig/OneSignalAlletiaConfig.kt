/*
 * Sets up the OneSignal push SDK once, when this config is constructed, and routes incoming and
 * opened notifications to the caller's handlers. Each SDK payload is turned into an
 * AirlaunchNotification and passed on with the companion's lastActivityContext. Setup then stores
 * the push URL and app id in AirlaunchPrefs and sends language and username tags. The companion
 * object holds the state shared by all callbacks.
 */
package com.alletia.ssignalconfig

import android.app.Application
import android.content.Context
import com.onesignal.OneSignal
import com.alletia.skotlinextensions.elog
import com.alletia.ssignalconfig.model.AirlaunchNotification
import java.util.Locale

data class OneSignalAlletiaConfig(val app: Application,
                                   val pushUrl: String? = "https://api.push-service.example/app/",
                                   val appId: String = "",
                                   val language: String = Locale.getDefault().language,
                                   val onOpenHandler: ((notification: AirlaunchNotification, context: Context?) -> Boolean)? = null,
                                   val onListOpenHandler: ((notification: AirlaunchNotification, context: Context?) -> Boolean)? = null,
                                   val onReceivedHandler: ((notification: AirlaunchNotification, context: Context?) -> Unit)? = null,
                                   val shouldBeSilentNotification: (notification: AirlaunchNotification, context: Context?) -> Boolean = { _, _ -> false }) {

    init {
        // Copies the predicate into the companion so code without this instance can read it; the
        // most recently constructed config wins.
        OneSignalAlletiaConfig.shouldBeSilentNotification = shouldBeSilentNotification

        val initBuilder = OneSignal.startInit(app)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler { osNotification ->
                    osNotification.payload.getAirlaunchNotification()?.let { notification ->
                        onReceivedHandler?.invoke(notification, lastActivityContext)
                    }
                }

        // The opened handler is attached only when onOpenHandler is set, and any exception it
        // throws is logged rather than passed to the SDK.
        onOpenHandler?.let {

            var notificationOpenedHandler = OneSignal.NotificationOpenedHandler { result ->
                result.notification.getAirlaunchNotification()?.let { notification ->
                    try {
                        onOpenHandler?.invoke(notification, lastActivityContext)
                    } catch (ex: Exception) {
                        ex.elog("OneSignalExtensions")
                    }

                }
            }
            initBuilder.setNotificationOpenedHandler(notificationOpenedHandler)
        }
        // Comes after every builder setter so the handlers are in place when the SDK starts.
        initBuilder.init()

        AirlaunchPrefs.init(app)
        // The system property wins over the argument, which wins over the default; an explicit
        // null pushUrl with no property gives the default URL.
        AirlaunchPrefs.pushUrl = System.getProperty("mobappi.push_url") ?: pushUrl ?: "https://api.push-service.example/app/"
        AirlaunchPrefs.appId = appId

        OneSignal.sendTag("Language", language)
        // Read after AirlaunchPrefs.init above, which this depends on.
        OneSignal.sendTag("Username", AirlaunchPrefs.username)

        // The open handler is used for the list when no list handler is set or it could not be attached
        onListOpenHandler?.let { action ->
            CustomNotificationsReceiver(app).withCustomAction {
                // The receiver this is the opened notification.
                action.invoke(this, lastActivityContext)
            }
        } ?: onOpenHandler?.let { action ->
            CustomNotificationsReceiver(app).withCustomAction {
                action.invoke(this, lastActivityContext)
            }
        }

        // Saves the user id and records a last-update mark only when none was saved before.
        OneSignal.idsAvailable { userId, _ ->
            AirlaunchPrefs.sdid = userId

            if (AirlaunchPrefs.getLastUpdate() == "") {
                AirlaunchPrefs.setLastUpdate()
            }
        }
    }

    // Both send the tag at once and return this config so calls can be chained.
    fun setLanguage(language: String) = apply { OneSignal.sendTag("Language", language) }
    fun setAppVersion(version: String) = apply { OneSignal.sendTag("AppVersion", version) }

    companion object {
        var lastActivityContext: Context? = null
        var shouldBeSilentNotification: (notification: AirlaunchNotification, context: Context?) -> Boolean = { _, _ -> false }

        fun removeContext(context: Context) {
            // Clears only a matching context, so an activity that closes late cannot erase a newer
            // activity's context.
            if (lastActivityContext == context) lastActivityContext = null
        }
    }
}
