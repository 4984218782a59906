package com.alletia.ssignalconfig

import android.content.Context
import androidx.lifecycle.LiveData
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.alletia.skotlinextensions.dlog
import com.alletia.ssignalconfig.model.AirlaunchCategory
import com.alletia.ssignalconfig.model.AirlaunchNotification
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// region Datamanager
private val airlaunchService: AirlaunchService by lazy {
    // Built on first use, so AirlaunchPrefs.pushUrl must be set before any request; later changes
    // to it are not picked up.
    val retrofit = Retrofit.Builder()
        .baseUrl(AirlaunchPrefs.pushUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build()
    retrofit.create(AirlaunchService::class.java)
}


private var pushService: AirlaunchService? = null
private var mHttpClient: OkHttpClient? = null

/**
 * Shared client for all requests; 60-second read, connect and write timeouts.
 */
internal val httpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .readTimeout(60.toLong(), TimeUnit.SECONDS)
        .connectTimeout(60.toLong(), TimeUnit.SECONDS)
        .writeTimeout(60.toLong(), TimeUnit.SECONDS)
        .addNetworkInterceptor(StethoInterceptor())
        .build()
}


fun Context.getNewNotifications(filter: String = "all", onDone: () -> Unit) =
    GlobalScope.launch {

        // Stays null when the request throws, so the body checks below skip saving and onDone
        // still runs.
        var call: Response<NewNotificationResponse>? = null
        try {
            dlog("Requesting notification list", "OneSignal")
            call = airlaunchService.notificationList(
                AirlaunchListRequest(
                    AirlaunchPrefs.getLastUpdate(),
                    AirlaunchPrefs.appId,
                    Locale.getDefault().language,
                    AirlaunchPrefs.sdid,
                    filter
                )
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dlog("Received: ${call?.body()}", "OneSignal")

        // Every received item is flagged new before saving; saveNotifications first marks all
        // stored rows as read, so only this batch stays new.
        call?.body()?.getArray()?.let { array ->
            array.map { it.isNew = true }
            // saveNotifications launches its own coroutine and is not awaited, so onDone can run
            // before the rows are written.
            saveNotifications(this@getNewNotifications, array)
            if (array.isNotEmpty()) {
                // The newest item is taken to be first in the array; its date becomes the
                // lastUpdate sent on the next request. An empty array leaves lastUpdate unchanged.
                AirlaunchPrefs.setLastUpdate(array[0].date)
            }
        }

        launch(Dispatchers.Main) { onDone() }
    }


fun getNotificationCount(onReady: (Int) -> Unit): Job {
    return GlobalScope.launch {
        val call: Response<CountResponse>? = try {
            airlaunchService.notificationCount(
                AirlaunchBaseRequest(AirlaunchPrefs.getLastUpdate(), AirlaunchPrefs.appId, Locale.getDefault().language, AirlaunchPrefs.sdid)
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A failed request or missing body reports a count of 0, not an error.
        launch(Dispatchers.Main) { onReady(call?.body()?.count ?: 0) }
    }
}


fun getAirlaunchCategories(lang: String = Locale.getDefault().language, onReady:  (categories: List<AirlaunchCategory>, success: Boolean, msg: String?) -> Unit): Job =
    GlobalScope.launch {

        var call: Response<CategoryListResponse>? = null
        try {
            call = airlaunchService.categoryList(AirlaunchCategoriesRequest(lang)).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // success is true only when the body's result is "OK"; on a failed request the list is
        // empty and msg is null.
        launch(Dispatchers.Main) { onReady(call?.body()?.arrayCategory?: emptyList(), call?.body()?.result == "OK", call?.body()?.strMsg) }

    }

fun Context.getNotificationsLive(onReady: (LiveData<List<AirlaunchNotification>>) -> Unit): Job =
    GlobalScope.launch {
        val notis = AirlaunchDB.getDatabase(this@getNotificationsLive).notificationsDao().getAllLive()
        launch(Dispatchers.Main) {
            onReady(notis)
        }
    }

fun getLastNotification(context: Context, onReady: (AirlaunchNotification?) -> Unit): Job =
    GlobalScope.launch {

        val notis = AirlaunchDB.getDatabase(context).notificationsDao().getLastNotificacio()
        launch(Dispatchers.Main) {
            onReady(notis)
        }
    }

fun markAllNotificationsAsRead(context: Context) = GlobalScope.launch {
    AirlaunchDB.getDatabase(context).notificationsDao().markAllAsRead()
}

fun saveNotifications(context: Context, notifications: List<AirlaunchNotification>) = GlobalScope.launch {
    val dao = AirlaunchDB.getDatabase(context).notificationsDao()
    // Marking before saving keeps only the newly saved notifications unread.
    dao.markAllAsRead()
    dao.save(notifications)
}

fun deleteNotifications(context: Context, notifications: List<AirlaunchNotification>) = GlobalScope.launch {
    AirlaunchDB.getDatabase(context).notificationsDao().delete(notifications)
}
// endregion
