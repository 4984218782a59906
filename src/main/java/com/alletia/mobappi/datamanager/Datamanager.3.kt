package com.alletia.mobappi.datamanager

import androidx.lifecycle.LiveData
import com.alletia.mobappi.datamanager.model.AboutContactItem
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.airlaunch.AirlaunchBaseRequest
import com.alletia.mobappi.datamanager.responses.AboutContactResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.datamanager.responses.airlaunch.CountResponse
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.helpers.AirlaunchPrefs
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.elog
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Looks up the last menu module with the given id and fetches its contact info from that module's web service.
fun contactInfo(moduleId: Int, listener: (Boolean, String, List<AboutContactItem>?) -> Unit): Job {
    return GlobalScope.launch {
        val response: AboutContactResponse? = try {
            // If no menu item has this id, the lookup yields null and the listener is told the
            // call failed.
            getMenuConfig().menuItems
                    .findLast { it.id == moduleId }
                    ?.let { menuModule ->
                        getMobappiService(menuModule.urlWS).contactInfo(BaseRequest(menuModule.id)).execute().body()
                    }
        }catch (e: Exception) {
            e.elog("SAbout")
            null
        }
        // The listener always runs on the main thread, once, whether the call succeeded, failed,
        // threw or found no module.
        launch(Dispatchers.Main) {
            // A null response or a null array passes null as the list; otherwise a sorted copy of
            // the items is passed.
            listener(response != null && response.isOk(), response.getSafeMessage(), response?.array?.sorted())
        }
    }
}
fun getNotificationCount(listener: CountListener): Job {
    return GlobalScope.launch {
        val nReq = AirlaunchBaseRequest(AirlaunchPrefs.lastUpdate, "YOUR_AIRLAUNCH_APP_TOKEN", Locale.getDefault().language, AirlaunchPrefs.sdid, "android")

        val response: CountResponse? = try {
            getPushService().notificationCount(nReq).execute().body()
        }
        catch (e: Exception) {
            e.elog("Datamanager")
            null
        }

        launch(Dispatchers.Main) {
            // Any failure, a thrown error or a null body, reports a count of 0, so callers cannot
            // tell an error from no notifications.
            listener.onSuccess(response?.count ?: 0)
        }
    }
}
fun getNewNotifications(filters: String, listener: (Boolean, String) -> Unit): Job {
    return GlobalScope.launch {
        loadNewNotifications(filters, listener)
    }
}

fun getCategories(listener: ((Boolean, String) -> Unit)? = null): Job {
    return GlobalScope.launch {
        loadCategories(listener)
    }
}
fun getNotificationsLive(liveListener: NotificationsLiveListener): Job {
    return GlobalScope.launch {
        // The LiveData is obtained off the main thread but handed to the listener on the main
        // thread, where observers are attached.
        val response = getNotificationsDao().getAllLive
        launch(Dispatchers.Main) {
            liveListener.onReceived(response)
        }
    }

}
fun getCategoriesLive(listener: (categoriesLive: LiveData<List<AirlaunchCategory>>) -> Unit): Job {
    return GlobalScope.launch {
        val response = getCategoriesDao().getAllLive()
        launch(Dispatchers.Main) {
            listener(response)
        }
    }
}
/**
 * No callback is given; callers that need the update finished must join the returned Job.
 */
fun selectCategory(id: String, selection: Boolean): Job {
    return GlobalScope.launch {
        getCategoriesDao().selectCategory(id, selection)
    }
}
fun selectAllCategories(selection: Boolean): Job {
    return GlobalScope.launch {
        getCategoriesDao().selectAll(selection)
    }
}
