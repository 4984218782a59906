/*
 * Sets up the app-wide singleton, push registration and notification routing when the process
 * starts. onCreate stores the instance in the companion's app field, registers a handler that
 * saves the push user id and a first-registration timestamp in AirlaunchPrefs, and configures the
 * push library with a callback that hands clicked notifications to notificationClicked.
 * notificationClicked opens either the start screen or a web view screen, depending on the
 * notification code. The companion helpers read app, so they work only after onCreate has run.
 */
package com.alletia.mobappi.objects

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import com.flurry.android.FlurryAgent
import com.onesignal.OneSignal
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.StartActivity
import com.alletia.mobappi.helpers.AirlaunchPrefs
import com.alletia.mobappi.helpers.FLURRY_KEY
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.clearTask
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.toString
import com.alletia.ssignalconfig.OneSignalAlletiaConfig
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.model.AirlaunchNotification
import java.util.Calendar
import java.util.Locale

class MobappiApplication:OneSignalApplication() {

    override fun onCreate() {
        super.onCreate()

        // Assigned first because notificationClicked and the companion helpers all read app, and
        // reading it before this line throws UninitializedPropertyAccessException.
        app = this

        OneSignal.idsAvailable(object : OneSignal.IdsAvailableHandler {
            override fun idsAvailable(userId: String, pushToken: String?) {
                AirlaunchPrefs.sdid = userId
                // The timestamp is written only while lastUpdate is still empty, so later id
                // callbacks keep the first year-to-second stamp.
                if (AirlaunchPrefs.lastUpdate.isEmpty()) {
                    AirlaunchPrefs.lastUpdate = Calendar.getInstance().time
                        .toString("yyyyMMddHHmmss")
                }
                Log.d("One Signal registered", "$userId")
            }
        })

        // The context argument is ignored, and every click is routed and then reported back as
        // true.
        val callback: (notification:AirlaunchNotification, fromActivity: Context?)->Boolean = { notification, ctx ->
            notificationClicked(notification)
            true
        }
        OneSignalAlletiaConfig(this, null, "YOUR_ONESIGNAL_APP_ID", Locale.getDefault().language, callback).setAppVersion("3.0.4")

        dlog("Density: ${resources.displayMetrics.density}", "Mobappi")
    }

    private fun notificationClicked(notification: AirlaunchNotification) {
        // Any code other than "webview" returns the user to StartActivity with the task cleared.
        if (notification.code != "webview") {
            val i = Intent(this, StartActivity::class.java)
            i.clearTask()
            startActivity(i)
        } else {
            val i = Intent(this, SWebViewActivity::class.java)
            // NEW_TASK is required here because the activity is started from the Application
            // context rather than from an activity.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val config = SWebViewFragment.Config(app).apply {
                statusbarColor = ContextCompat.getColor(app, R.color.colorAccent)
                backgroundColor = ContextCompat.getColor(app, R.color.colorAccent)
                setBackImage(R.drawable.arrow_back)
                txtColor = Color.WHITE
                showUrl = true
                showMenu = true
            }
            i.putExtra("config", config)
            i.putExtra("webview_url", notification.value)
            startActivity(i)
        }
    }

    companion object {
        lateinit var app: MobappiApplication

        fun enableFlurry() {
            FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10*1000L)
                .withLogLevel(Log.VERBOSE)
                .build(app, FLURRY_KEY)
        }

        fun dpToPx(dp: Int) = app.dpToPx(dp)
    }


}
