/*
 * Creates the push Retrofit service, taking its base URL from the mobappi.push_url system property
 * when that is set and a built-in default otherwise, with Gson parsing over the shared httpClient.
 */
package com.alletia.mobappi.datamanager

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object PushServiceFactory : () -> AirlaunchService {
    override fun invoke(): AirlaunchService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("mobappi.push_url") ?: "https://api.airlaunch.io/app/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(AirlaunchService::class.java)
    }
}
