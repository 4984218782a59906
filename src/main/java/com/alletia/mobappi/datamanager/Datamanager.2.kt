package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.responses.AboutConfigResponse
import com.alletia.mobappi.datamanager.responses.AboutInfoResponse
import com.alletia.mobappi.datamanager.responses.BaseResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.elog
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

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
    // Launched in GlobalScope, so the job is tied to no screen lifecycle; the returned Job is the
    // only handle for cancelling it.
    return GlobalScope.launch {
        var response: BaseResponse? = null
        try {
            // The !! throws when no menu item has this id; the catch below turns that into a
            // failed report rather than a crash.
            val module = getMenuConfig().menuItems.find { it.id == moduleId }!!
            // execute() blocks this worker thread; body() is null for non-2xx replies, which
            // reports as failure.
            response = getMobappiService(module.urlWS)
                .reportNew(
                    "${Locale.getDefault().language}".toRequestBody("text/plain".toMediaTypeOrNull()),
                    ("YOUR_APP_ID").toRequestBody("text/plain".toMediaTypeOrNull()),
                    (getDensityName()).toRequestBody("text/plain".toMediaTypeOrNull()),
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
            // Any failure, including HTTP and parsing errors, leaves response null and falls
            // through to the listener.
            e.printStackTrace()
        }

        // Runs even when the request failed or the module was missing, so the listener is called
        // exactly once per launch; a null response yields success false plus whatever
        // getSafeMessage returns for null.
        launch(Dispatchers.Main) {
            listener(response?.isOk() ?: false, response.getSafeMessage())
        }
    }
}

fun aboutConfig(moduleId: Int, listener: (success: Boolean, message: String, response: AboutConfigResponse?) -> Unit): Job {
    return GlobalScope.launch {
        var response: AboutConfigResponse? = null
        try {
            // Unlike newReport, an unknown module id skips the request quietly, so the listener
            // receives success false and a null response.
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
            listener(response?.isOk() ?: false, response.getSafeMessage(), response)
        }
    }
}

fun aboutInfo(moduleId: Int, listener: (success: Boolean, message: String, sections: List<AboutUsItem>?) -> Unit): Job {
    return GlobalScope.launch {
        var response: AboutInfoResponse? = null
        try {
            // Takes the last matching menu item, while aboutConfig takes the first; with duplicate
            // ids the two calls can hit different services.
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
            listener(
                response?.isOk() ?: false,
                response.getSafeMessage(),
                response?.array?.sorted()
            )
        }
    }
}
