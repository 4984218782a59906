/*
 * Runs the notification button intents on the IntentService worker thread and maps ACTION_START
 * and ACTION_STOP onto RadioPlayer companion calls. A null intent or any other action is ignored.
 */
package com.alletia.mobappi.objects

import android.app.IntentService
import android.content.Intent

const val ACTION_START = "com.alletia.stoppodroid.classes.action.START"
const val ACTION_STOP = "com.alletia.stoppodroid.classes.action.STOP"

class RadioService : IntentService("RadioService") {

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_START -> handleActionStart()
            ACTION_STOP -> handleActionStop()
        }
    }

    private fun handleActionStart() {
        RadioPlayer.start()
    }

    private fun handleActionStop() {
        RadioPlayer.stop()
    }


}
