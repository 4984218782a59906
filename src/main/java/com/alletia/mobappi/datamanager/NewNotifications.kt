package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.airlaunch.AirlaunchBaseRequest
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchDB
import com.alletia.mobappi.helpers.AirlaunchPrefs

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Runs on the IO dispatcher because the Room query below must not run on the main thread. The
 * listener is called from the enqueued Retrofit callback, not from this coroutine.
 */
internal fun getNewNotifications(
    filters: String,
    listener: (Int, Call<ResponseBody>) -> Unit
) {
    GlobalScope.launch(Dispatchers.IO) {
        val lastNotificacio = AirlaunchDB.db.notificationsDao().getLastNotificacio()
        val lastUpdate = AirlaunchPrefs.lastUpdate
        val language = Locale.getDefault().language

        // Asks only for notifications after the newest one stored. With none stored yet, it falls
        // back to the saved sdid value.
        val date = lastNotificacio?.date ?: AirlaunchPrefs.sdid

        val request = AirlaunchBaseRequest(
            lastUpdate = lastUpdate,
            appId = "YOUR_AIRLAUNCH_APP_ID",
            lang = language,
            date = date,
            os = "android",
            filters = filters
        )

        // enqueue runs asynchronously, so this coroutine ends before any response arrives.
        val call = pushService.notificationList(request)
        call.enqueue(NewNotificationsCallback(listener))
    }
}
