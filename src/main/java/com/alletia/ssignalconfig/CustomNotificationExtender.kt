/*
 * Intercepts incoming OneSignal notifications and lets the shared config decide whether recognised
 * ones stay silent.
 */
package com.alletia.ssignalconfig

import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import com.alletia.ssignalconfig.model.AirlaunchNotification

class CustomNotificationExtender : NotificationExtenderService() {
    override fun onNotificationProcessing(notification: OSNotificationReceivedResult?): Boolean {
        val airlaunchNotification: AirlaunchNotification? = notification?.payload.getAirlaunchNotification()
        if (airlaunchNotification != null) {
            // Returning true stops OneSignal from displaying the notification, based on the
            // config's check against the last activity context.
            return OneSignalAlletiaConfig.shouldBeSilentNotification(airlaunchNotification,OneSignalAlletiaConfig.lastActivityContext)
        }
        return false
    }
}
