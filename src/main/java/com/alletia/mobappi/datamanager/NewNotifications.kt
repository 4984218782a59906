/*
 * Asks the push service for notifications newer than the last one stored. It works on an IO
 * coroutine: it reads the newest stored entry, then builds a request from the device language, the
 * stored sdid and the given filters. It then enqueues the request with a callback that wraps the
 * listener.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.airlaunch.AirlaunchBaseRequest
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchDB
import com.alletia.mobappi.helpers.AirlaunchPrefs

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun loadNewNotifications(
    filters: String,
    listener: (Boolean, String) -> Unit
) {
    GlobalScope.launch(Dispatchers.IO) {
        val lastNotificacio = AirlaunchDB.db.notificationsDao().getLastNotificacio()
        val language = Locale.getDefault().language

        // Asks only for notifications after the newest one stored; with none stored yet, for all.
        val date = lastNotificacio?.date ?: ""

        val request = AirlaunchBaseRequest(
            strDate = date,
            strToken = "YOUR_AIRLAUNCH_APP_ID",
            strLang = language,
            sdid = AirlaunchPrefs.sdid,
            strPlatform = "android",
            strFilter = filters
        )

        // enqueue returns at once, so the reply reaches NewNotificationsCallback after this
        // coroutine has already finished.
        pushService.notificationList(request).enqueue(NewNotificationsCallback(listener))
    }
}
