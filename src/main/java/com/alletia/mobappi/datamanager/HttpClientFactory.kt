/*
 * Builds a new OkHttpClient on each invoke whose read, connect and write timeouts are all 60
 * seconds, usable wherever a () -> OkHttpClient factory is expected.
 */
package com.alletia.mobappi.datamanager

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

internal object HttpClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()

        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)

        return builder.build()
    }
}
