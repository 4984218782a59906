/*
 * Posts a contest entry as a form to contest/send through a Retrofit service built lazily on first
 * use from URL_BASE, the shared httpClient and a Gson converter. sendContest runs the blocking
 * call inside a GlobalScope coroutine on the Default dispatcher and then posts the outcome to the
 * main dispatcher.
 */
package com.alletia.stoppodroid.game

import com.alletia.mobappi.datamanager.httpClient
import com.alletia.mobappi.datamanager.responses.BaseResponse
import com.alletia.mobappi.helpers.URL_BASE
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.Locale

interface GameService {

    /**
     * Along with the three user fields, each post sends the device locale's language and a fixed
     * version string unless the caller overrides them.
     */
    @FormUrlEncoded
    @POST("contest/send")
    fun sendContest(@Field("strName") strName: String,
                    @Field("strMail") strMail: String,
                    @Field("strPhone") strPhone: String,
                    @Field("lang") lang: String = Locale.getDefault().language,
                    @Field("ver") ver: String = "3.0.4"
    ): Call<BaseResponse>
}

private val gameService: GameService by lazy {
    Retrofit.Builder()
        .baseUrl(URL_BASE)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build()
        .create(GameService::class.java)
}

/**
 * Posts a raffle entry; the callback hears on the main thread whether sending failed.
 */
fun sendContest(name: String, mail: String, phone: String, callback: (Boolean) -> Unit) = GlobalScope.launch {
    // error is true unless a body arrives with isOk true. A non-success HTTP status leaves body()
    // null and so counts as an error, as does any thrown exception.
    val error = try {
        gameService.sendContest(name, mail, phone).execute().body()?.isOk != true
    } catch (e: Exception) {
        elog(e, "GameService")
        true
    }
    // Launched as a child on the main dispatcher, so the callback may touch views directly. It
    // receives true on failure.
    launch(Dispatchers.Main) { callback(error) }
}
