package com.alletia.stoppodroid.game

import com.alletia.mobappi.datamanager.responses.BaseResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.Locale

interface GameService {

    /**
     * Form fields are URL-encoded; lang defaults to the device locale language, such as "en", and
     * ver to a fixed string.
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
