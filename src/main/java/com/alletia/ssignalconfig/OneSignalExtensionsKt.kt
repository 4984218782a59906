package com.alletia.ssignalconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.onesignal.OSNotification
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import com.alletia.skotlinextensions.toString
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.model.AirlaunchNotification

/**
 * Configuració feta a través dels Tags de OneSignal.
 */
@Deprecated(message = "Fer servir la extensió de Application")
fun oneSignalAlletiaConfig(
    appVersion: String,
    language: String = java.util.Locale.getDefault().language,
    username: String = "") {
    OneSignal.sendTag("Language", language)
    OneSignal.sendTag("AppVersion", appVersion)
    OneSignal.sendTag("Username", username)
}

fun airlaunchUsername(username: String = "") {
    // The username goes both to the OneSignal tag and to local preferences.
    OneSignal.sendTag("Username", username)
    AirlaunchPrefs.username = username
}

/**
 * Rep una notificació i la transforma a [AirlaunchNotification].
 */
fun OSNotification?.getAirlaunchNotification(): AirlaunchNotification? = this?.payload
    .getAirlaunchNotification()

/**
 * Rep un payload i el transforma en una [AirlaunchNotification].
 */
fun OSNotificationPayload?.getAirlaunchNotification(): AirlaunchNotification? = this?.let {
    // The first additional data key is the type, its value the data
    var type = ""
    try {
        // Only the first key of the additional data is read; with no keys or a non-string key the
        // type stays empty.
        type = it.additionalData.keys().next()
    } catch (e: Exception) {
    }
    // An empty type skips the lookup, and a missing or non-string value gives empty data instead
    // of failing.
    val data = try { if(type.isNotEmpty()) it.additionalData.getString(type) else "" } catch (e: Exception) { "" }

    // Without additional data, fall back to the launch URL as a webview
    var finalType = type
    var finalData = data
    // The launch URL is used only when both type and data are empty; a type whose data is empty is
    // kept as is.
    if(finalType.isEmpty() && finalData.isEmpty()) {
        it.launchURL?.let { url -> finalType = "webview"; finalData = url }
    }

    // The date is taken when the payload is parsed, not when the notification was sent.
    AirlaunchNotification(
        it.notificationID,
        it.body ?: "",
        it.title ?: "",
        java.util.Date().toString("yyyyMMddHHmmss"),
        finalType,
        finalData,
        it.bigPicture ?: "",
        true)
}

inline fun <reified T: android.app.Activity> Context?.openFromOneSignal(options: Bundle? = null, noinline init: Intent.() -> Unit = {}) {
    val ctx = this ?: OneSignalApplication.app
    val intent = Intent(ctx, T::class.java)
    init(intent)
    // A null receiver means starting from the application context, which has no activity task, so
    // the activity needs a new task to launch.
    if(this == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    (this ?: OneSignalApplication.app).startActivity(intent, options)
}
