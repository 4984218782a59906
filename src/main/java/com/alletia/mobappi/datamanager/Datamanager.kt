/*
 * Data layer of the app: top-level functions fetch the app configuration, the menu and per-module
 * content through Retrofit, and read or write push notifications and categories through Room DAOs.
 * Most requests follow one path. They launch a GlobalScope coroutine, find the menu item whose id
 * equals moduleId and build the service for that item's urlWS. They then run the call
 * synchronously, catch any exception and start a child coroutine on Dispatchers.Main that hands a
 * flag, a message and the body to the listener. getMenu must have stored the menu before module
 * requests can find their module; when no item matches, each function that does its own lookup
 * still calls the listener with a failure. Listener flags differ in sense: newReport, aboutConfig,
 * aboutInfo, contactInfo and newsConfig pass success, while the others pass an error flag.
 */
package com.alletia.mobappi.datamanager

import androidx.lifecycle.LiveData
import com.alletia.mobappi.datamanager.model.AboutContactItem
import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.mobappi.datamanager.model.EventsCategory
import com.alletia.mobappi.datamanager.model.NewsCategory
import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.datamanager.model.PlaceListItem
import com.alletia.mobappi.datamanager.model.PlacesCategory
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.datamanager.model.SocialItem
import com.alletia.mobappi.datamanager.model.weather.WeatherData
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
import com.alletia.mobappi.datamanager.requests.airlaunch.AirlaunchBaseRequest
import com.alletia.mobappi.datamanager.responses.AboutConfigResponse
import com.alletia.mobappi.datamanager.responses.AboutContactResponse
import com.alletia.mobappi.datamanager.responses.AboutInfoResponse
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
import com.alletia.mobappi.datamanager.responses.airlaunch.CountResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.mobappi.datamanager.room.airlaunch.NotificationsDao
import com.alletia.mobappi.datamanager.room.airlaunch.dao.CategoriesDao
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.helpers.AirlaunchPrefs
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.getAppConfig
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.mobappi.helpers.getURL_BASE
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.helpers.setAppConfig
import com.alletia.mobappi.helpers.setMenuConfig
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiApplication.Companion.app
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val PAGE_SIZE = 24



/**
 * Built on first access and then reused by every Retrofit service this file creates, so all of
 * them share one OkHttpClient instance.
 */
internal val httpClient: OkHttpClient by lazy { HttpClientFactory() }

// Base URL of the last built service, shared by both service getters; they are synchronized, so
// concurrent callers with different URLs each get the service they asked for.
private var currentBaseUrl = ""

/**
 * Filled by calling the getter while the file initialises; that first call finds currentBaseUrl
 * empty, so it builds the service for getURL_BASE().
 */
private var mobappiService: MobappiService = getMobappiService()

@Synchronized
internal fun getMobappiService(baseUrl: String = getURL_BASE()): MobappiService {
    // A service is rebuilt only when the URL differs from the last one used. Example: two calls
    // with the same urlWS build once, a call with another URL replaces the cached service, and a
    // later call with the first URL builds again. getWeatherService writes the same
    // currentBaseUrl, so a weather call in between also makes the next call here rebuild.
    if (baseUrl != currentBaseUrl) {
        currentBaseUrl = baseUrl
        mobappiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(MobappiService::class.java)
    }
    // Returns the cached instance when the URL matched, so callers must not rely on getting a new
    // object each time.
    return mobappiService
}

/**
 * Also built during file initialisation; because currentBaseUrl then holds the main base URL, this
 * first call differs from it and builds the weather service.
 */
private var weatherService: WeatherService = getWeatherService()

@Synchronized
internal fun getWeatherService(baseUrl: String = System.getProperty("mobappi.weather_url") ?: "https://api.openweathermap.org/"): WeatherService {
    // The default URL comes from the mobappi.weather_url system property and falls back to a fixed
    // endpoint when that property is unset.
    if (baseUrl != currentBaseUrl) {
        currentBaseUrl = baseUrl
        weatherService = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(WeatherService::class.java)
    }
    return weatherService
}

/**
 * Loads the remote app configuration, stores it and calls onReady on the main thread; the cached
 * configuration is the fallback for both a missing body and a thrown exception.
 */
fun getConfig(onReady: (AppConfiguration) -> Unit) = GlobalScope.launch {
    var configuration: AppConfiguration? = null
    try {
        // execute() blocks this background coroutine until the HTTP call ends; Retrofit gives a
        // null body for an unsuccessful status, which leads to the run branch and the cache.
        getMobappiService().config().execute().body()?.let {
            // Flurry is switched on only from a fresh server configuration, never from the cached
            // one.
            if (it.flurry.isActive) {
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

    // The configuration is stored before the callback, so onReady receives the value read back
    // through getAppConfig() rather than the local variable.
    setAppConfig(configuration!!)

    // Child of the outer coroutine: the returned Job completes only after onReady has run, and
    // cancelling that Job first skips the callback.
    launch(Dispatchers.Main) {
        onReady(getAppConfig())
    }
}

/**
 * Refreshes the stored menu that every module lookup in this file reads, then calls onReady on the
 * main thread.
 */
fun getMenu(onReady: () -> Unit) = GlobalScope.launch {
    try {
        // Only a non-null body overwrites the stored menu; a null body or an exception leaves the
        // previous menu in place, and onReady runs either way.
        getMobappiService().menu().execute().body()?.let {
            dlog("Writing menu config: $it", "Datamanager")
            setMenuConfig(it)
        }
    } catch (e: java.lang.Exception) {
        elog(e)
    }

    launch(Dispatchers.Main) {
        onReady()
    }
}

fun getReportsConfig(moduleId: Int,
                     onReady: (Boolean, String, Boolean) -> Unit) = GlobalScope.launch {
    var response: Response<ReportsConfigResponse>? = null
    try {
        // The !! turns an unknown moduleId into a NullPointerException that the catch below
        // absorbs; the listener then gets errored = true, an empty message and hasCategories =
        // false.
        val urlWS = getMenuConfig().menuItems.firstOrNull { it.id == moduleId }!!.urlWS
        response = getMobappiService(urlWS).reportsConfig().execute()
    } catch (e: Exception) {
        elog(e, "Reports")
    }
    launch(Dispatchers.Main) {
        // body() here only reads the result that the background call already parsed; no network
        // work happens on the main thread.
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
        // Same lookup as getReportsConfig: an unknown module throws, is caught and logged, and
        // leaves response null.
        val urlWS = getMenuConfig().menuItems.firstOrNull { it.id == moduleId }!!.urlWS
        response = getMobappiService(urlWS).reportsCategories().execute().body()
    } catch (e: Exception) {
        elog(e, "Datamanager")
    }
    launch(Dispatchers.Main) {
        // A failure of any kind reaches the listener as an empty list, so callers cannot tell an
        // error apart from a module with no categories.
        val categories = response?.array ?: emptyList()
        onReady(categories)
    }
}

/**
 * Lazy, so DefaultErrorProvider only runs the first time an error message is needed.
 */
internal val defaultError: String by lazy { DefaultErrorProvider() }

/** The default error under the accessor name that the pieces call. */
@JvmName("defaultErrorMessage")
internal fun getDefaultError() = defaultError

/** The responses' result check, in the call form the datamanager uses. */
internal fun BaseResponse.isOk() = isOk

/**
 * Created on first use; the first notification read or write pays the cost of building the DAO.
 */
internal val notificationsDao: NotificationsDao by lazy { NotificationsDaoFactory() }
internal val categoriesDao: CategoriesDao by lazy { CategoriesDaoProvider() }

/**
 * The push service is separate from the menu-driven MobappiService and does not use
 * currentBaseUrl.
 */
internal val pushService: AirlaunchService by lazy { PushServiceFactory() }

/**
 * Pide el detalle del quiz [idQuiz] del módulo [moduleId] y lo entrega al [listener] en el hilo principal.
 */
fun quizDetail(moduleId: Int, idQuiz: Int, listener: (Boolean, String, QuizDetailResponse?) -> Unit): Job =
    GlobalScope.launch {
        val response: QuizDetailResponse? = try {
            // An unknown moduleId yields null without throwing; the listener sees that as an error
            // with defaultError as its message.
            menuConfig.menuItems.firstOrNull { it.id == moduleId }?.let { module ->
                getMobappiService(module.urlWS).quizDetail(QuizDetailRequest(idQuiz, moduleId)).execute().body()
            }
        } catch (e: Exception) {
            e.elog("SQuiz")
            null
        }
        launch(Dispatchers.Main) {
            // Error flag first: it is true for no body or for a body that is not ok, and the body
            // itself is passed on in both cases.
            listener(response == null || !response.isOk(), response?.getSafeMessage() ?: defaultError, response)
        }
    }

/**
 * Envía la respuesta [answer] del quiz [idQuiz] del módulo [moduleId] y entrega el resultado al [listener]
 * en el hilo principal.
 */
fun quizResult(
        moduleId: Int,
        idQuiz: Int,
        answer: String,
        listener: (Boolean, String, BaseResponse?) -> Unit): Job =
    GlobalScope.launch {
        val response = try {
            // Same lookup as quizDetail; the answer string goes into the request unchanged.
            menuConfig.menuItems.firstOrNull { it.id == moduleId }?.let { module ->
                getMobappiService(module.urlWS).quizResult(QuizResultRequest(idQuiz, answer, moduleId)).execute().body()
            }
        } catch (e: Exception) {
            e.elog("SQuiz")
            null
        }
        launch(Dispatchers.Main) {
            listener(response == null || !response.isOk(), response?.getSafeMessage() ?: defaultError, response)
        }
    }

/**
 * Maps the screen density to a bucket name that newReport sends with each report.
 */
private val densityName: String
    get() {
        val dens = app.resources.displayMetrics.density
        // Checked from highest to lowest, so each density takes the first bucket it reaches.
        // Example: 2.625 is below 3.0 but at least 2.0, giving xhdpi, and 0.75 falls through to
        // ldpi.
        return when {
            dens >= 4.0 -> "xxxhdpi"
            dens >= 3.0 -> "xxhdpi"
            dens >= 2.0 -> "xhdpi"
            dens >= 1.5 -> "hdpi"
            dens >= 1.0 -> "mdpi"
            else -> "ldpi"
        }
    }

// Top-level functions that launch report and about requests in the background
// and deliver their results on the main thread.

fun newReport(
    moduleId: Int,
    idCategory: Int,
    strDate: String,
    strDesc: String,
    strName: String,
    strPhone: String,
    strMail: String,
    strSurname: String,
    strDNI: String,
    strAddress: String,
    lat: Double?,
    lon: Double?,
    images: MultipartBody.Part?,
    listener: (success: Boolean, message: String) -> Unit
): Job {
    // Sends a multipart report for the module and passes success (not an error flag) and a message
    // to the listener.
    return GlobalScope.launch {
        var response: BaseResponse? = null
        try {
            // The !! turns an unknown moduleId into a NullPointerException that the catch absorbs,
            // so the listener gets success false.
            val module = getMenuConfig().menuItems.find { it.id == moduleId }!!
            // Each value is a text/plain part in the positional order the service method declares.
            // Optional contact fields that are empty become null, and Retrofit leaves out null
            // parts, so empty fields are not sent.
            response = getMobappiService(module.urlWS)
                .reportNew(
                    "${Locale.getDefault().language}".toRequestBody("text/plain".toMediaTypeOrNull()),
                    ("YOUR_APP_ID").toRequestBody("text/plain".toMediaTypeOrNull()),
                    (densityName).toRequestBody("text/plain".toMediaTypeOrNull()),
                    ("android").toRequestBody("text/plain".toMediaTypeOrNull()),
                    ("3.0.4").toRequestBody("text/plain".toMediaTypeOrNull()),
                    ("phone").toRequestBody("text/plain".toMediaTypeOrNull()),
                    idCategory,
                    (strDate).toRequestBody("text/plain".toMediaTypeOrNull()),
                    (strDesc).toRequestBody("text/plain".toMediaTypeOrNull()),
                    if (strName.isNotEmpty()) (strName).toRequestBody("text/plain".toMediaTypeOrNull()) else null,
                    if (strPhone.isNotEmpty()) (strPhone).toRequestBody("text/plain".toMediaTypeOrNull()) else null,
                    if (strMail.isNotEmpty()) (strMail).toRequestBody("text/plain".toMediaTypeOrNull()) else null,
                    if (strSurname.isNotEmpty()) (strSurname).toRequestBody("text/plain".toMediaTypeOrNull()) else null,
                    if (strDNI.isNotEmpty()) (strDNI).toRequestBody("text/plain".toMediaTypeOrNull()) else null,
                    if (strAddress.isNotEmpty()) (strAddress).toRequestBody("text/plain".toMediaTypeOrNull()) else null,
                    lat,
                    lon,
                    images
                )
                .execute()
                .body()
        } catch (e: Exception) {
            // Failures are only printed, not passed to elog; the listener still runs, with success
            // false.
            e.printStackTrace()
        }

        launch(Dispatchers.Main) {
            // getSafeMessage is called on the nullable response itself, so it also supplies the
            // message when no body came back.
            listener(response?.isOk() ?: false, response.getSafeMessage())
        }
    }
}

fun aboutConfig(moduleId: Int, listener: (success: Boolean, message: String, response: AboutConfigResponse?) -> Unit): Job {
    return GlobalScope.launch {
        var response: AboutConfigResponse? = null
        try {
            // An unknown module leaves response null without throwing; firstOrNull picks the first
            // item when ids repeat.
            val module = getMenuConfig().menuItems.firstOrNull { it.id == moduleId }
            if (module != null) {
                response = getMobappiService(module.urlWS)
                    .aboutConfig(BaseRequest(module.id))
                    .execute()
                    .body()
            }
        } catch (e:Exception) {
            elog(e, "Datamanger")
        }

        launch(Dispatchers.Main) {
            // Success flag first: false for a missing body or one that is not ok.
            listener(response?.isOk() ?: false, response.getSafeMessage(), response)
        }
    }
}

fun aboutInfo(moduleId: Int, listener: (success: Boolean, message: String, sections: List<AboutUsItem>?) -> Unit): Job {
    return GlobalScope.launch {
        var response: AboutInfoResponse? = null
        try {
            // lastOrNull means that when several menu items share the id, the last one is used,
            // unlike aboutConfig, which takes the first.
            val module = getMenuConfig()
                .menuItems.lastOrNull { it.id == moduleId }
            if (module != null) {
                response = getMobappiService(module.urlWS)
                    .aboutInfo(BaseRequest(module.id))
                    .execute()
                    .body()
            }
        } catch (e:Exception) {
            elog(e, "SAbout")
        }

        launch(Dispatchers.Main) {
            // Sections are sorted by the items' natural order; a missing array passes null, not an
            // empty list.
            listener(
                response?.isOk() ?: false,
                response.getSafeMessage(),
                response?.array?.sorted()
            )
        }
    }
}

// Looks up the last menu module with the given id and fetches its contact info from that module's web service.
fun contactInfo(moduleId: Int, listener: (Boolean, String, List<AboutContactItem>?) -> Unit): Job {
    return GlobalScope.launch {
        val response: AboutContactResponse? = try {
            getMenuConfig().menuItems
                    .findLast { it.id == moduleId }
                    ?.let { menuModule ->
                        getMobappiService(menuModule.urlWS).contactInfo(BaseRequest(menuModule.id)).execute().body()
                    }
        }catch (e: Exception) {
            e.elog("SAbout")
            null
        }
        launch(Dispatchers.Main) {
            // Success only when a body came back and it is ok; contact items are sorted in the
            // same way as in aboutInfo.
            listener(response != null && response.isOk(), response.getSafeMessage(), response?.array?.sorted())
        }
    }
}
/**
 * Asks the push service for the notification count and always reports through onSuccess.
 */
fun getNotificationCount(listener: CountListener): Job {
    return GlobalScope.launch {
        // The request carries the last-update stamp and device id from AirlaunchPrefs plus the
        // device language, so the count depends on what AirlaunchPrefs holds when this runs.
        val nReq = AirlaunchBaseRequest(AirlaunchPrefs.lastUpdate, "YOUR_AIRLAUNCH_APP_TOKEN", Locale.getDefault().language, AirlaunchPrefs.sdid, "android")

        val response: CountResponse? = try {
            pushService.notificationCount(nReq).execute().body()
        }
        catch (e: Exception) {
            e.elog("Datamanager")
            null
        }

        launch(Dispatchers.Main) {
            // A failed call reports 0 through onSuccess, so a caller cannot tell it apart from
            // having no notifications.
            listener.onSuccess(response?.count ?: 0)
        }
    }
}
fun getNewNotifications(filters: String, listener: (Boolean, String) -> Unit): Job {
    return GlobalScope.launch {
        // The coroutine only hosts loadNewNotifications, which receives filters and listener as
        // given.
        loadNewNotifications(filters, listener)
    }
}

fun getCategories(listener: ((Boolean, String) -> Unit)? = null): Job {
    return GlobalScope.launch {
        // listener may be null; it is handed unchanged to CategoriesLoader.
        CategoriesLoader(listener).run()
    }
}
fun getNotificationsLive(liveListener: NotificationsLiveListener): Job {
    return GlobalScope.launch {
        // The result is obtained off the main thread and handed to the listener on it.
        val response = notificationsDao.getGetAllLive()
        launch(Dispatchers.Main) {
            liveListener.onReceived(response)
        }
    }

}
/**
 * Hands the categories LiveData to the listener on the main thread so the UI can observe it.
 */
fun getCategoriesLive(listener: (categoriesLive: LiveData<List<AirlaunchCategory>>) -> Unit): Job {
    return GlobalScope.launch {
        val response = categoriesDao.getAllLive()
        launch(Dispatchers.Main) {
            listener(response)
        }
    }
}
fun selectCategory(id: String, selection: Boolean): Job {
    return GlobalScope.launch {
        // No callback: the returned Job is the only way to know when the write has finished.
        categoriesDao.selectCategory(id, selection)
    }
}
/**
 * Sets the selection on every stored category at once.
 */
fun selectAllCategories(selection: Boolean): Job {
    return GlobalScope.launch {
        categoriesDao.selectAll(selection)
    }
}

internal fun markAllNotificationsAsRead(){
    // runBlocking holds the calling thread until the DAO call finishes, so a caller on the main
    // thread waits for the database.
    runBlocking {
        notificationsDao.markAllAsRead()
    }
}

internal fun saveNotifications(notifications:List<AirlaunchNotification>){
    // Blocks the caller until the notifications are stored, so code after this call sees them
    // saved.
    runBlocking {
        notificationsDao.save(notifications)
    }
}

internal fun saveCategories(categories:List<AirlaunchCategory>){
    // Blocks the caller in the same way until the categories are inserted.
    runBlocking {
        categoriesDao.insert(categories)
    }
}

/**
 * Loads the news configuration of the given module. The listener's first argument
 * is true when the response is ok.
 */
internal fun newsConfig(moduleId:Int, listener:(Boolean,String,NewsConfigResponse?) -> Unit): Job {
    return GlobalScope.launch {
        var response:NewsConfigResponse? = null
        try{
            val module = getMenuConfig().menuItems.find{ it.id == moduleId}
            // The inner module shadows the outer value; a missing module skips the call and leaves
            // response null.
            module?.let{module ->
                val apiCall = getMobappiService( module.urlWS )
                    .newsConfig(BaseRequest(idSection = module.id))
                response = apiCall.execute().body()
            }
        } catch(e: Exception){
            elog(e, tag = "SNews")
        }
        launch(Dispatchers.Main){
             // response!! is needed because response is a var captured by the lambdas, so the
             // compiler cannot smart cast it; the null check just before makes it hold.
             listener(
                 response != null && response!!.isOk(),
                 response.getSafeMessage(),
                 response)
        }
    }

}

/**
 * Loads the news categories of the given module. The listener's first argument
 * is true when the request failed.
 */
internal fun newsCategoryList(idCategory:Int,page:Int, offset:Int, moduleId:Int, listener:(Boolean,String,List<NewsCategory>?) -> Unit): Job {
    return GlobalScope.launch {
        var response:NewsCategoryListResponse? = null
        try{
            // idCategory is sent twice, as catid and as idCategory, together with the caller's
            // page and offset.
            val module = getMenuConfig().menuItems.find{ it.id == moduleId}
            module?.let{module ->
                val apiCall = getMobappiService( module.urlWS )
                    .newsCategoriesList(
                        CategoriesListRequest(
                            catid = idCategory,
                            page = page,
                            idCategory = idCategory,
                            offset = offset,
                            idSection = module.id)
                    )
                response = apiCall.execute().body()
            }
        } catch(e: Exception){
            elog(e, tag = "Datamanager")
        }

        launch(Dispatchers.Main){
            // Any missing response counts as an error, including an unknown moduleId, not only a
            // response that is not ok; a failure hands on an empty list.
            val err = response == null || !response!!.isOk()
            val msg = response.getSafeMessage()
            listener(err, msg, response?.array ?: emptyList())
        }
    }
}

/**
 * Loads the news of the given category. The listener's first argument
 * is true when the request failed.
 */
internal fun newsNewsList(idCategory:Int,page:Int,offset:Int,moduleId:Int, listener:(Boolean,String,List<NewsNew>?) -> Unit): Job {
    return GlobalScope.launch {
        var response:NewsNewsListResponse? = null
        try{
            // Same lookup and failure handling as newsCategoryList, but the category id goes only
            // into catid.
            val module = getMenuConfig().menuItems.find{ it.id == moduleId}
            module?.let{module ->
                val apiCall = getMobappiService( module.urlWS )
                    .newsNewsList(
                        NewsNewsListRequest(
                            catid = idCategory,
                            offset = offset,
                            page = page,
                            idSection = module.id)
                    )
                response = apiCall.execute().body()
            }
        } catch(e: Exception){
            elog(e, tag = "Datamanager")
        }
        // Runs on the main thread even when the module is missing or the call threw; then the
        // response is null, the flag is true and the list is empty.
        launch(Dispatchers.Main){
            val err = response == null || !response!!.isOk()
            val msg = response.getSafeMessage()
            listener(err, msg, response?.array ?: emptyList())
        }
    }
}

// Functions that fetch news details, events, event categories and event details
// for a menu module, delivering each result to a listener on the main thread.

fun newsDetail(
    nid: Int,
    moduleId: Int,
    listener: (error: Boolean, message: String, news: NewsNewDetailResponse?) -> Unit
): Job =
    GlobalScope.launch {
        // Holds the parsed body, not the Retrofit call; it is null for an unknown module or any
        // exception.
        val call = try {
            getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
                getMobappiService(it.urlWS)
                    .newsNewDetail(
                        NewsNewsDetailRequest(
                            nid = nid,
                            idSection = it.id
                        )
                    )
                    .execute()
                    .body()
            }
        } catch (e: Exception) {
            elog(e, "Datamanager")
            null
        }
        launch(Dispatchers.Main) {
            // Error flag: false only for a non-null body that is ok.
            listener(
                !(call != null && call.isOk()),
                call.getSafeMessage(),
                call
            )
        }
    }

/**
 * Passes its arguments to the other getEvents in the order (moduleId, year, catId) and turns that
 * function's ok flag into an error flag. A missing message becomes the default error, and missing
 * events become an empty ArrayList.
 */
fun getEvents(
    year: Int,
    catId: Int? = null,
    moduleId: Int,
    listener: (error: Boolean, message: String, events: List<SEvent>) -> Unit
): Job =
    GlobalScope.launch {
        // The fuller fetch of GetEventsCoroutine: last, this and next year, in this listener's shape.
        getEvents(moduleId, year, catId) { ok, events, message ->
            listener(!ok, message ?: getDefaultError(), events ?: ArrayList())
        }
    }

fun getEventsCategory(
    moduleId: Int,
    listener: (error: Boolean, message: String, events: List<EventsCategory>) -> Unit
): Job = GlobalScope.launch {
    // Keeps the Retrofit Response instead of the body, so body() is read on the main thread; an
    // unknown module or an exception gives null.
    val call = try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
            // The request arguments are positional, so their order must match the
            // CategoriesListRequest constructor; only the last one is the module id.
            getMobappiService(it.urlWS)
                .getEventCategories(
                    CategoriesListRequest(
                        0,
                        0,
                        0,
                        1000, it.id
                    )
                )
                .execute()
        }
    } catch (e: Exception) {
        elog(e, "Datamanager")
        null
    }
    launch(Dispatchers.Main) {
        val response: EventsCategoryResponse? = call?.body()
        // Without a body the message falls back to the default error, and the list is empty, never
        // null.
        listener(
            response == null || !response.isOk(),
            response?.getSafeMessage() ?: getDefaultError(),
            response?.array ?: emptyList()
        )
    }
}

fun getEventDetail(
    moduleId: Int,
    eventId: Int,
    listener: (error: Boolean, message: String, event: EventDetail?) -> Unit
): Job =
    GlobalScope.launch {
        val call = try {
            getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
                getMobappiService(it.urlWS)
                    .getEventDetail(
                        EventDetailRequest(
                            eventId,
                            it.id
                        )
                    )
                    .execute()
            }
        } catch (e: Exception) {
            // Failures are printed instead of logged through elog; the listener still gets the
            // error flag and the default message.
            e.printStackTrace()
            null
        }
        launch(Dispatchers.Main) {
            val response = call?.body()
            listener(
                response == null || !response.isOk(),
                response?.getSafeMessage() ?: getDefaultError(),
                response
            )
        }
    }

/**
 * Configuración para la sección Places
 */
fun getPlacesConfig(moduleId: Int, listener: (error: Boolean, errorMessage: String?, response: PlacesConfigResponse?) -> Unit) = GlobalScope.launch {
	var response: PlacesConfigResponse? = null

	try {
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		// let skips the call when no menu item matches, which leaves response null.
		response = menuItem?.let { getMobappiService(it.urlWS).placesConfig(BaseRequest(it.id)).execute().body() }
	} catch (e: Exception) {
		e.elog(logTag = "SPlaces")
	}

	launch(Dispatchers.Main) {
		// response?.isOk() != true is true both for a null response and for a body that is not ok;
		// the message falls back to the default error only when there is no body.
		listener(response?.isOk() != true, response?.let { it.getSafeMessage() } ?: getDefaultError(), response)
	}
}

/**
 * Lista maestra de categorías para places
 */
fun getPlacesCategories(moduleId: Int, listener: (error: Boolean, errorMessage: String?, response: List<PlacesCategory>) -> Unit) = GlobalScope.launch {
	var response: PlacesCategoryListResponse? = null

	try {
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		// Same lookup as getPlacesConfig, asking for the category list of the module's section.
		response = menuItem?.let {getMobappiService(it.urlWS).placesCategories(BaseRequest(it.id)).execute().body()}
	} catch (e: Exception) {
		e.elog(logTag = "SPlaces")
	}

	launch(Dispatchers.Main) {
		// A failure hands on an empty list, so the callback's list is never null.
		listener(response?.isOk() != true, response?.let {it.getSafeMessage()} ?: getDefaultError(), response?.array ?: emptyList())
	}
}

/**
 * Listado maestro de Places. Para mayor información e detalle, Utilizar getPlaceDetail()
 */
fun getPlacesList(moduleId: Int, catId: Int, listener: (error: Boolean, errorMessage: String?, response: List<PlaceListItem>) -> Unit) = GlobalScope.launch {
	var response: PlacesListResponse? = null

	try {
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		// catId is sent as catid, with the module id as idSection.
		response = menuItem?.let { getMobappiService(it.urlWS).placesList(PlacesListRequest(catid = catId, idSection = it.id)).execute().body() }
	} catch (e: Exception) {
		e.elog(logTag = "SPlaces")
	}

	launch(Dispatchers.Main) {
		listener(response?.isOk() != true, response?.let {it.getSafeMessage()} ?: getDefaultError(), response?.array ?: emptyList())
	}
}

/**
 * Obtiene el detalle de UN place (normalmente usado al pinchar en un item de la lista de getPlacesList())
 */
fun getPlaceDetail(moduleId: Int, id: Int, listener: (error: Boolean, errorMessage: String?, response: PlaceDetailResponse?) -> Unit) = GlobalScope.launch {
	var response: PlaceDetailResponse? = null

	try {
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		// The place id goes first in the request, followed by the module id as idSection.
		response = menuItem?.let { getMobappiService(it.urlWS).placesDetail(PlacesDetailRequest(id, idSection = it.id)).execute().body() }
	} catch (e: Exception) {
		e.elog(logTag = "SPlaces")
	}

	launch(Dispatchers.Main) {
		listener(response?.isOk() != true, response?.let {it.getSafeMessage()} ?: getDefaultError(), response)
	}
}

fun getSocialList(
    moduleId: Int,
    listener: (isError: Boolean, error: String, socialList: List<SocialItem>) -> Unit
): Job =
    GlobalScope.launch {
        // The try expression yields the body directly; an unknown module gives null through let.
        val response: SocialListResponse? = try {
            val menuConfig = getMenuConfig()
            val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            module?.let {
                getMobappiService(module.urlWS).socialList(BaseRequest(module.id)).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SSocial")
            null
        }
        launch(Dispatchers.Main) {
            // Reads isOk as a property, the same value that the isOk() helper returns.
            val isError = response == null || !response.isOk
            val error = response?.getSafeMessage() ?: defaultError
            val socialList = response?.array ?: emptyList()
            listener(isError, error, socialList)
        }
    }

fun getGetDateConfig(
    moduleId: Int,
    listener: (isError: Boolean, error: String, getDateConfig: GetDateConfigResponse?) -> Unit
): Job =
    GlobalScope.launch {
        val response: GetDateConfigResponse? = try {
            val menuConfig = getMenuConfig()
            val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            module?.let {
                // Sends only the module id; the response comes back whole so the caller can read
                // the configuration.
                getMobappiService(module.urlWS).getDateConfig(BaseRequest(module.id)).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SGetDate")
            null
        }
        launch(Dispatchers.Main) {
            val isError = response == null || !response.isOk
            val error = response?.getSafeMessage() ?: defaultError
            listener(isError, error, response)
        }
    }

fun getDateCheckPhone(
    moduleId: Int,
    phone: String,
    listener: (isError: Boolean, error: String, dateCheckPhoneResponse: GetDateCheckPhoneResponse?) -> Unit
): Job =
    GlobalScope.launch {
        val response: GetDateCheckPhoneResponse? = try {
            val menuConfig = getMenuConfig()
            val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            module?.let {
                // The phone is sent as given; nothing here trims or formats it.
                getMobappiService(module.urlWS).getDateCheckPhone(GetDateCheckPhoneRequest(phone, module.id)).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SGetDate")
            null
        }
        launch(Dispatchers.Main) {
            val isError = response == null || !response.isOk
            val error = response?.getSafeMessage() ?: defaultError
            listener(isError, error, response)
        }
    }

fun getDateNewUser(
    moduleId: Int,
    phone: String, name: String, pin: String, email: String,
    listener: (isError: Boolean, error: String, getUserResponse: GetDateUserResponse?) -> Unit
): Job =
    GlobalScope.launch {
        val response: GetDateUserResponse? = try {
            val menuConfig = getMenuConfig()
            val module = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            module?.let {
                // Fields go into the request in the order phone, name, pin, email and module id,
                // so a swap of the string arguments would pass type checks.
                getMobappiService(module.urlWS).getDateNewUser(
                    GetDateNewUserRequest(phone, name, pin, email, module.id)
                ).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SGetDate")
            null
        }
        launch(Dispatchers.Main) {
            val isError = response == null || !response.isOk
            val error = response?.getSafeMessage() ?: defaultError
            listener(isError, error, response)
        }
    }

// Date requests that run in the background and pass their results to a listener on the main thread.

fun getDateValidatePin(
    moduleId: Int,
    idUser: Int,
    pin: String,
    listener: (Boolean, String, GetDateUserResponse?) -> Unit
) = GlobalScope.launch {
    val response = try {
        // Reads the module list through menuConfig instead of getMenuConfig(); find returns the
        // first item that matches.
        menuConfig.menuItems.find { it.id == moduleId }?.let { module ->
            getMobappiService(module.urlWS).getDateValidatePin(
                GetDateValidatePinRequest(idUser, pin, module.id)
            ).execute().body()
        }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }
    launch(Dispatchers.Main) {
        listener(response == null || !response.isOk, response?.getSafeMessage() ?: defaultError, response)
    }
}

fun getDateRecoveryPin(moduleId: Int, phone: String, listener: (Boolean, String, GetDateCheckPhoneResponse?) -> Unit) = GlobalScope.launch {
    val response = try {
        // Uses the same request type as getDateCheckPhone, sending phone and module id to the
        // recovery endpoint.
        menuConfig.menuItems.find { it.id == moduleId }?.let { module ->
            getMobappiService(module.urlWS).getDateRecoveryPin(
                    GetDateCheckPhoneRequest(phone, module.id)
            ).execute().body()
        }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }
    launch(Dispatchers.Main) {
        listener(response == null || !response.isOk, response?.getSafeMessage() ?: defaultError, response)
    }
}

fun getDateList(moduleId: Int, idUser: Int, listener: (Boolean, String, GetDateAppointmentListResponse?) -> Unit) = GlobalScope.launch {
    val response = try {
        // Lists the user's appointments; the request pairs idUser with the module id.
        menuConfig.menuItems.find { it.id == moduleId }?.let { module ->
            getMobappiService(module.urlWS).getDateList(
                    GetDateWithUserRequest(idUser, module.id)
            ).execute().body()
        }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }
    launch(Dispatchers.Main) {
        listener(response == null || !response.isOk, response?.getSafeMessage() ?: defaultError, response)
    }
}

fun getDateCategories(moduleId: Int, idUser: Int, listener: (Boolean, String, GetDateAppointmentCategoriesResponse?) -> Unit) = GlobalScope.launch {
    val response = try {
        // Same request shape as getDateList, sent to the categories endpoint.
        menuConfig.menuItems.find { it.id == moduleId }?.let { module ->
            getMobappiService(module.urlWS).getDateCategories(
                    GetDateWithUserRequest(idUser, module.id)
            ).execute().body()
        }
    } catch (e: Exception) {
        elog(e, "SGetDate")
        null
    }
    launch(Dispatchers.Main) {
        listener(response == null || !response.isOk, response?.getSafeMessage() ?: defaultError, response)
    }
}

// Appointment and quiz requests: each runs in the background against the web service
// of the matching menu module and hands the outcome to the listener on the main thread.

fun getDateNew(moduleId: Int, idCat: Int, date: String, desc: String, idUser: Int, listener: (Boolean, String, GetDateNewAppointmentResponse?) -> Unit): Job = GlobalScope.launch {
    var result: GetDateNewAppointmentResponse? = null
    try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
            result = getMobappiService(it.urlWS)
                    .getDateNew(GetDateNewAppointmentRequest(idCat, date, desc, idUser, it.id))
                    .execute()
                    .body()
        }
    } catch (e: Exception) {
        e.elog("SGetDate")
    }
    launch(Dispatchers.Main) {
        // Starts from the default error and switches to the body's message only when a body
        // arrived.
        var error = defaultError
        result?.let {
            error = it.getSafeMessage() ?: defaultError
        }
        // result!! is needed for the same captured-var reason as in newsConfig; the null check
        // before it makes it hold.
        listener(result == null || !result!!.isOk(), error, result)
    }
}

fun getDateUpdate(moduleId: Int, status: Int, idDate: Int, listener: (Boolean, String, GetDateUpdateAppointmentResponse?)-> Unit): Job = GlobalScope.launch {
    var result: GetDateUpdateAppointmentResponse? = null
    try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
            // The category, date, description and user go into the request with the module id as
            // the last argument.
            result = getMobappiService(it.urlWS)
                    .getDateUpdate(GetDateUpdateAppointmentRequest(status, idDate, it.id))
                    .execute()
                    .body()
        }
    } catch (e: Exception) {
        e.elog("SGetDate")
    }
    launch(Dispatchers.Main) {
        // Same message choice as getDateNew: the default error unless a body came back.
        var error = defaultError
        result?.let {
            error = it.getSafeMessage() ?: defaultError
        }
        listener(result == null || !result!!.isOk(), error, result)
    }
}

fun getDateDelete(moduleId: Int, idDate: Int, listener: (Boolean, String, BaseResponse?)-> Unit): Job = GlobalScope.launch {
    var result: BaseResponse? = null
    try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
            // Only the appointment id and module id are sent; the caller gets a plain
            // BaseResponse.
            result = getMobappiService(it.urlWS).getDateDelete(
                            GetDateWithAppointmentRequest(idDate, it.id)
                        )
                        .execute()
                        .body()
        }
    } catch (e: Exception) {
        e.elog("SGetDate")
    }
    launch(Dispatchers.Main) {
        var error = defaultError
        result?.let {
            error = it.getSafeMessage() ?: defaultError
        }
        listener(result == null || !result!!.isOk(), error, result)
    }
}

fun quizList(moduleId: Int, listener: (Boolean, String, QuizListResponse?)-> Unit): Job = GlobalScope.launch {
    var result: QuizListResponse? = null
    try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
            // Sends moduleId itself, which equals it.id here because the lookup matched on it.
            result = getMobappiService(it.urlWS).quizList(
                            BaseRequest(moduleId)
                        ).execute().body()
        }
    } catch (e: Exception) {
        e.elog("SQuiz")
    }
    launch(Dispatchers.Main) {
        var error = defaultError
        result?.let {
            error = it.getSafeMessage() ?: defaultError
        }
        // The error flag is true for a missing body or one that is not ok, and the body is passed
        // on in both cases.
        listener(result == null || !result!!.isOk(), error, result)
    }
}
