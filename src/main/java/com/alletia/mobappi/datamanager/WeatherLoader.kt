/*
 * Fetches the weather with a blocking call on an IO coroutine and logs and drops any exception. It
 * calls onSuccess on the main thread only when a body was parsed, so a non-2xx reply is also
 * skipped.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.weather.WeatherData
import com.alletia.skotlinextensions.elog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun weatherData(
    onSuccess: (WeatherData) -> Unit
) = GlobalScope.launch(Dispatchers.IO) {
    try {
        getWeatherService().data().execute().body()
    } catch (e: Exception) {
        elog(e, "WeatherData")
        null
    }?.let {
        GlobalScope.launch(Dispatchers.Main) {
            onSuccess(it)
        }
    }
}
