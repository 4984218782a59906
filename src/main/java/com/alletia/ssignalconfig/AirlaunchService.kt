package com.alletia.ssignalconfig

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push server's calls, resolved against AirlaunchPrefs.pushUrl.
 */
interface AirlaunchService {
    /**
     * Relative paths: the base URL must end with a slash for Retrofit to append them.
     */
    @POST("category/list")
    fun categoryList(@Body request: AirlaunchCategoriesRequest): Call<CategoryListResponse>

    @POST("notification/count")
    fun notificationCount(@Body request: AirlaunchBaseRequest): Call<CountResponse>

    @POST("notification/list")
    fun notificationList(@Body request: AirlaunchListRequest): Call<NewNotificationResponse>
}
