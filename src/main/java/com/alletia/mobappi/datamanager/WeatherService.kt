/*
 * Describes a single weather GET whose query parameters all have defaults, so data() with no
 * arguments sends the fixed id, metric units and the default locale's language, read anew on each
 * call.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.weather.WeatherData

import java.util.Locale

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherService {

    @GET("data/2.5/weather")
    fun data(
        @Query("id")
        id: Int = 6534076,
        @Query("units")
        units: String = "metric",
        @Query("APPID")
        appId: String = "YOUR_OPENWEATHERMAP_APP_ID",
        @Query("lang")
        lang: String = Locale.getDefault().language
    ): Call<WeatherData>
}
