/*
 * Declares Retrofit calls to the category and notification endpoints. Each method POSTs its
 * request object as the body to a path resolved against the Retrofit instance's base URL. Each
 * also sends a Content-Type header that defaults to JSON. Calls come back unexecuted, so nothing
 * is sent until the caller executes or enqueues them.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.airlaunch.AirlaunchBaseRequest
import com.alletia.mobappi.datamanager.requests.airlaunch.CategoriesRequest
import com.alletia.mobappi.datamanager.responses.airlaunch.CategoriesResponse
import com.alletia.mobappi.datamanager.responses.airlaunch.CountResponse
import com.alletia.mobappi.datamanager.responses.airlaunch.NewNotificationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AirlaunchService {
    @POST("category/list")
    fun categoryList(
        @Body baseRequest: CategoriesRequest,
        @Header("Content-Type") content: String = "application/json"
    ): Call<CategoriesResponse>

    /**
     * Count and list take the same base request type and differ only in path and parsed response.
     */
    @POST("notification/count")
    fun notificationCount(
        @Body baseRequest: AirlaunchBaseRequest,
        @Header("Content-Type") content: String = "application/json"
    ): Call<CountResponse>

    @POST("notification/list")
    fun notificationList(
        @Body baseRequest: AirlaunchBaseRequest,
        @Header("Content-Type") content: String = "application/json"
    ): Call<NewNotificationResponse>
}
