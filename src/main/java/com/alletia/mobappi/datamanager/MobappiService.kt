/*
 * Declares the Retrofit endpoints behind the about, getdate, news, event, report, social, menu,
 * quiz and places screens. Each method only builds a Call, which the caller must execute or
 * enqueue; the body object is serialized by the Retrofit converter, and the reply is parsed into
 * the declared type. Several methods share a relative path such as config, list, detail or
 * categories/list and differ only in their request and reply types, so the server they reach
 * depends on the base URL of the Retrofit instance that created this service.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.datamanager.requests.AgendaListRequest
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.CategoriesListRequest
import com.alletia.mobappi.datamanager.requests.EventDetailRequest
import com.alletia.mobappi.datamanager.requests.GetDateCheckPhoneRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewUserRequest
import com.alletia.mobappi.datamanager.requests.GetDateUpdateAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateValidatePinRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithUserRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsDetailRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsListRequest
import com.alletia.mobappi.datamanager.requests.PlacesDetailRequest
import com.alletia.mobappi.datamanager.requests.PlacesListRequest
import com.alletia.mobappi.datamanager.requests.QuizDetailRequest
import com.alletia.mobappi.datamanager.requests.QuizResultRequest
import com.alletia.mobappi.datamanager.responses.AboutConfigResponse
import com.alletia.mobappi.datamanager.responses.AboutContactResponse
import com.alletia.mobappi.datamanager.responses.AboutInfoResponse
import com.alletia.mobappi.datamanager.responses.AgendaListResponse
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.BaseResponse
import com.alletia.mobappi.datamanager.responses.EventsCategoryResponse
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentCategoriesResponse
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentListResponse
import com.alletia.mobappi.datamanager.responses.GetDateCheckPhoneResponse
import com.alletia.mobappi.datamanager.responses.GetDateConfigResponse
import com.alletia.mobappi.datamanager.responses.GetDateNewAppointmentResponse
import com.alletia.mobappi.datamanager.responses.GetDateUpdateAppointmentResponse
import com.alletia.mobappi.datamanager.responses.GetDateUserResponse
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.datamanager.responses.NewsCategoryListResponse
import com.alletia.mobappi.datamanager.responses.NewsConfigResponse
import com.alletia.mobappi.datamanager.responses.NewsNewDetailResponse
import com.alletia.mobappi.datamanager.responses.NewsNewsListResponse
import com.alletia.mobappi.datamanager.responses.PlacesCategoryListResponse
import com.alletia.mobappi.datamanager.responses.PlacesConfigResponse
import com.alletia.mobappi.datamanager.responses.PlacesListResponse
import com.alletia.mobappi.datamanager.responses.QuizDetailResponse
import com.alletia.mobappi.datamanager.responses.QuizListResponse
import com.alletia.mobappi.datamanager.responses.ReportsCategoryResponse
import com.alletia.mobappi.datamanager.responses.ReportsConfigResponse
import com.alletia.mobappi.datamanager.responses.SocialListResponse
import com.alletia.mobappi.objects.events.EventDetail

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MobappiService {

    /**
     * Posts the bare BaseRequest to config and reads an AboutConfigResponse; getDateConfig,
     * newsConfig, reportsConfig and placesConfig post to the same path but parse other reply
     * types.
     */
    @POST("config")
    fun aboutConfig(@Body baseRequest: BaseRequest): Call<AboutConfigResponse>

    /**
     * Takes a GetDateWithUserRequest, while the other categories/list calls take a
     * CategoriesListRequest or a BaseRequest.
     */
    @POST("categories/list")
    fun getDateCategories(@Body baseRequest: GetDateWithUserRequest): Call<GetDateAppointmentCategoriesResponse>

    /**
     * Uses the same user-carrying request as getDateCategories, so both need the same user data in
     * the body.
     */
    @POST("getdate/list")
    fun getDateList(@Body baseRequest: GetDateWithUserRequest): Call<GetDateAppointmentListResponse>

    @POST("config")
    fun getDateConfig(@Body baseRequest: BaseRequest): Call<GetDateConfigResponse>

    /**
     * New and update each have their own request and reply types, while delete below needs only
     * the appointment request and answers with a plain BaseResponse.
     */
    @POST("getdate/new")
    fun getDateNew(@Body baseRequest: GetDateNewAppointmentRequest): Call<GetDateNewAppointmentResponse>

    @POST("getdate/update")
    fun getDateUpdate(@Body baseRequest: GetDateUpdateAppointmentRequest): Call<GetDateUpdateAppointmentResponse>

    @POST("getdate/delete")
    fun getDateDelete(@Body baseRequest: GetDateWithAppointmentRequest): Call<BaseResponse>

    /**
     * Check and recovery share one request and one reply type and differ only in the path, so a
     * caller can use one handler for both.
     */
    @POST("getdate/checkmobile")
    fun getDateCheckPhone(@Body baseRequest: GetDateCheckPhoneRequest): Call<GetDateCheckPhoneResponse>

    @POST("getdate/recoverypin")
    fun getDateRecoveryPin(@Body baseRequest: GetDateCheckPhoneRequest): Call<GetDateCheckPhoneResponse>

    /**
     * Validating a PIN and creating a user both answer with GetDateUserResponse.
     */
    @POST("getdate/validatepin")
    fun getDateValidatePin(@Body baseRequest: GetDateValidatePinRequest): Call<GetDateUserResponse>

    @POST("getdate/newuser")
    fun getDateNewUser(@Body baseRequest: GetDateNewUserRequest): Call<GetDateUserResponse>

    @POST("info")
    fun aboutInfo(@Body baseRequest: BaseRequest): Call<AboutInfoResponse>

    @POST("contact")
    fun contactInfo(@Body baseRequest: BaseRequest): Call<AboutContactResponse>

    @POST("categories/list")
    fun newsCategoriesList(@Body baseRequest: CategoriesListRequest): Call<NewsCategoryListResponse>

    @POST("list")
    fun newsNewsList(@Body baseRequest: NewsNewsListRequest): Call<NewsNewsListResponse>

    @POST("detail")
    fun newsNewDetail(@Body baseRequest: NewsNewsDetailRequest): Call<NewsNewDetailResponse>

    @POST("config")
    fun newsConfig(@Body baseRequest: BaseRequest): Call<NewsConfigResponse>

    /**
     * The reply is parsed straight into the EventDetail model rather than into a response wrapper.
     */
    @POST("detail")
    fun getEventDetail(@Body baseRequest: EventDetailRequest): Call<EventDetail>

    @POST("categories/list")
    fun getEventCategories(@Body baseRequest: CategoriesListRequest): Call<EventsCategoryResponse>

    /**
     * Takes an AgendaListRequest at a nested calendar path, unlike the flat paths of the other
     * list calls.
     */
    @POST("calendar/event/list")
    fun getEvents(@Body baseRequest: AgendaListRequest): Call<AgendaListResponse>

    /**
     * Called with no argument, sends a newly built BaseRequest(); reportsConfig, socialList, menu
     * and config have the same default.
     */
    @POST("categories/list")
    fun reportsCategories(@Body baseRequest: BaseRequest = BaseRequest()): Call<ReportsCategoryResponse>

    @POST("config")
    fun reportsConfig(@Body baseRequest: BaseRequest = BaseRequest()): Call<ReportsConfigResponse>

    /**
     * Sent as multipart form data. Each RequestBody part goes out as given, while the Int and
     * Double parts are first turned into bodies by the Retrofit converter. Retrofit leaves out any
     * part whose value is null, so the name, contact, address, coordinate and image parts are
     * optional. The image part has no name in its annotation because a MultipartBody.Part carries
     * its own field name and headers.
     */
    @Multipart
    @POST("report/new")
    fun reportNew(
        @Part("lang") lang: RequestBody,
        @Part("token") token: RequestBody,
        @Part("screen") screen: RequestBody,
        @Part("os") os: RequestBody,
        @Part("ver") ver: RequestBody,
        @Part("dev") device: RequestBody,
        @Part("idCat") idCategory: Int,
        @Part("strDate") strDate: RequestBody,
        @Part("strDesc") strDesc: RequestBody,
        @Part("strName") strName: RequestBody?,
        @Part("strPhone") strPhone: RequestBody?,
        @Part("strEmail") strMail: RequestBody?,
        @Part("strSurname") strSurname: RequestBody?,
        @Part("strDNI") strDNI: RequestBody?,
        @Part("strAddress") strAddress: RequestBody?,
        @Part("lat") lat: Double?,
        @Part("lon") lon: Double?,
        @Part imgs: MultipartBody.Part?
    ): Call<BaseResponse>

    @POST("net/list")
    fun socialList(@Body baseRequest: BaseRequest = BaseRequest()): Call<SocialListResponse>

    @POST("smenu/list")
    fun menu(@Body baseRequest: BaseRequest = BaseRequest()): Call<MenuConfiguration>

    /**
     * Posts to sconfig and smenu/list, which differ from the plain config and list paths used by
     * the other methods.
     */
    @POST("sconfig")
    fun config(@Body baseRequest: BaseRequest = BaseRequest()): Call<AppConfiguration>

    /**
     * Unlike reportsCategories and the other calls with a default, this BaseRequest parameter has
     * no default value, so callers must pass one.
     */
    @POST("list")
    fun quizList(@Body baseRequest: BaseRequest): Call<QuizListResponse>

    /**
     * Detail takes a QuizDetailRequest, and result reports answers with a QuizResultRequest and
     * gets back only a BaseResponse.
     */
    @POST("detail")
    fun quizDetail(@Body baseRequest: QuizDetailRequest): Call<QuizDetailResponse>

    @POST("result")
    fun quizResult(@Body baseRequest: QuizResultRequest): Call<BaseResponse>

    @POST("config")
    fun placesConfig(@Body baseRequest: BaseRequest): Call<PlacesConfigResponse>

    /**
     * Posts a bare BaseRequest to categories/list, with no category request type.
     */
    @POST("categories/list")
    fun placesCategories(@Body baseRequest: BaseRequest): Call<PlacesCategoryListResponse>

    /**
     * The list and detail calls for places use prefixed paths, unlike the flat list and detail
     * paths used by news and quiz.
     */
    @POST("places/list")
    fun placesList(@Body baseRequest: PlacesListRequest): Call<PlacesListResponse>

    @POST("places/detail")
    fun placesDetail(@Body baseRequest: PlacesDetailRequest): Call<PlaceDetailResponse>
}
