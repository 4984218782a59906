package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.datamanager.model.weather.WeatherData
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.ReportsCategoryResponse
import com.alletia.mobappi.datamanager.responses.ReportsConfigResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.getAppConfig
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.mobappi.helpers.getURL_BASE
import com.alletia.mobappi.helpers.setAppConfig
import com.alletia.mobappi.helpers.setMenuConfig
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val PAGE_SIZE = 24

private val defaultError by lazy { createDefaultError() }

private val httpClient by lazy { createHttpClient() }

// Base URL of the last built service, shared by both service getters
private var currentBaseUrl = ""

private var mobappiService: MobappiService = getMobappiService()

private fun getMobappiService(baseUrl: String = getURL_BASE()): MobappiService {
    // A new Retrofit instance is built only when the requested base URL differs from the last one
    // built, so repeated calls with the same URL reuse the cached service. Because the weather
    // getter shares currentBaseUrl, alternating between the two services rebuilds each one on
    // every switch.
    if (baseUrl != currentBaseUrl) {
        currentBaseUrl = baseUrl
        mobappiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(MobappiService::class.java)
    }
    return mobappiService
}

private var weatherWervice: WeatherService = getWeatherService()

private fun getWeatherService(baseUrl: String = "https://api.openweathermap.org/"): WeatherService {
    if (baseUrl != currentBaseUrl) {
        currentBaseUrl = baseUrl
        weatherWervice = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(WeatherService::class.java)
    }
    return weatherWervice
}

fun weatherData(onSuccess: (WeatherData) -> Unit) = GlobalScope.launch {
    weatherDataBody(onSuccess)
}

private suspend fun weatherDataBody(onSuccess: (WeatherData) -> Unit) {
    var response: Response<WeatherData>? = null
    try {
        response = getWeatherService().weatherData().execute()
    } catch (e: Exception) {
        elog(e, "Datamanager")
    }

    // onSuccess runs on the main thread and only when a body arrived; on failure no callback is
    // made at all.
    GlobalScope.launch(Dispatchers.Main) {
        response?.body()?.let {
            onSuccess(it)
        }
    }
}

fun getConfig(onReady: (AppConfiguration) -> Unit) = GlobalScope.launch {
    var configuration: AppConfiguration? = null
    try {
        getMobappiService().config().execute().body()?.let {
            // Analytics is enabled only from a fresh server response, never from the cached
            // configuration.
            if (it.flurry.isActive()) {
                MobappiApplication.enableFlurry()
            }
            configuration = it
        } ?: kotlin.run {
            configuration = MPreferences.cachedAppConfiguration
        }
    } catch (e: java.lang.Exception) {
        elog(e, "Datamanager")
        configuration = MPreferences.cachedAppConfiguration
    }

    // This relies on the cached configuration being non-null whenever the network call gives no
    // body or throws.
    setAppConfig(configuration!!)

    launch(Dispatchers.Main) {
        // This hands back whatever getAppConfig returns after storing, not the local value.
        onReady(getAppConfig())
    }
}

fun getMenu(onReady: () -> Unit) = GlobalScope.launch {
    try {
        getMobappiService().menu().execute().body()?.let {
            dlog("Writing menu config: $it", "Datamanager")
            setMenuConfig(it)
        }
    } catch (e: java.lang.Exception) {
        elog(e)
    }

    // onReady always fires, even when the fetch failed, and the previously stored menu config is
    // then left as it was.
    launch(Dispatchers.Main) {
        onReady()
    }
}

fun getReportsConfig(moduleId: Int,
                     onReady: (Boolean, String, Boolean) -> Unit) = GlobalScope.launch {
    var response: Response<ReportsConfigResponse>? = null
    try {
        // The !! throws when no menu item has this module id; the catch below absorbs it, so the
        // callback still runs, reporting an error with an empty message.
        val urlWS = getMenuConfig().menuItems.firstOrNull { it.id == moduleId }!!.urlWS
        response = getMobappiService(urlWS).reportsConfig().execute()
    } catch (e: Exception) {
        elog(e, "Reports")
    }
    launch(Dispatchers.Main) {
        // This counts as errored when the request threw, returned no body, or the body is not ok.
        val errored = response?.body()?.isOk() != true
        val message = response?.body()?.getSafeMessage() ?: ""
        val hasCategories = response?.body()?.hasCategories ?: false
        onReady(errored, message, hasCategories)
    }
}

fun getReportCategories(moduleId: Int,
                        onReady: (List<ReportCategory>) -> Unit) = GlobalScope.launch {
    var response: ReportsCategoryResponse? = null
    try {
        val urlWS = getMenuConfig().menuItems.firstOrNull { it.id == moduleId }!!.urlWS
        response = getMobappiService(urlWS).reportsCategories().execute().body()
    } catch (e: Exception) {
        elog(e, "Datamanager")
    }
    launch(Dispatchers.Main) {
        // A missing response yields an empty list rather than an error.
        val categories = response?.array ?: emptyList()
        onReady(categories)
    }
}

/**
 * This is built once on first use, so a base URL change after that is not picked up.
 */
private val pushService: PushService by lazy {
    Retrofit.Builder()
            .baseUrl(getURL_BASE())
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(PushService::class.java)
}
