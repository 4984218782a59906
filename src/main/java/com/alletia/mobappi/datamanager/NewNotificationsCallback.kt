/*
 * Handles the Retrofit response that fetches new notifications, stores them flagged as new, and
 * reports the outcome on the main thread. When a response arrives, a background coroutine first
 * marks every stored notification as read and then saves the fetched batch. The listener's Boolean
 * is an error flag: false with an empty message on success, and true with a message otherwise.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.airlaunch.NewNotificationResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.ssignalconfig.AirlaunchPrefs
import com.alletia.skotlinextensions.toString
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewNotificationsCallback(
        private val listener: (Boolean, String) -> Unit
) : Callback<NewNotificationResponse> {

    override fun onFailure(call: Call<NewNotificationResponse>, t: Throwable) {
        // A cancelled call reports nothing, so a caller that cancels gets no error callback.
        if (!call.isCanceled) {
            GlobalScope.launch(Dispatchers.Main) {
                listener.invoke(true, getDefaultError())
            }
        }
    }

    override fun onResponse(call: Call<NewNotificationResponse>, response: Response<NewNotificationResponse>) {
        GlobalScope.launch {
            // This runs before the body is checked, so stored notifications are marked read even
            // when the response turns out to be an error.
            markAllNotificationsAsRead()

            response.body()?.let { result ->
                if (result.isOk()) {
                    // map is used only for its side effect: each item is flagged new before it is
                    // saved.
                    result.getArray().map { it.isNew = true }

                    saveNotifications(result.getArray())

                    if (result.getArray().isNotEmpty()) {
                        // The last-update time moves only when new items arrived, and it is stored
                        // as a 14-digit local timestamp running from the year down to the seconds.
                        AirlaunchPrefs.setLastUpdate(Calendar.getInstance().time.toString("yyyyMMddHHmmss"))
                    }

                    GlobalScope.launch(Dispatchers.Main) {
                        listener.invoke(false, "")
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        listener.invoke(true, result.getSafeMessage())
                    }
                }
            } ?: run {
                // Retrofit returns a null body for non-2xx responses, and those are reported with
                // the default error message.
                GlobalScope.launch(Dispatchers.Main) {
                    listener.invoke(true, getDefaultError())
                }
            }
        }
    }
}
