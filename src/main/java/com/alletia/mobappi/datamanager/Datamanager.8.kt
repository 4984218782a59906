package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.GetDateCheckPhoneRequest
import com.alletia.mobappi.datamanager.requests.GetDateValidatePinRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithUserRequest
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentCategoriesResponse
import com.alletia.mobappi.datamanager.responses.GetDateAppointmentListResponse
import com.alletia.mobappi.datamanager.responses.GetDateCheckPhoneResponse
import com.alletia.mobappi.datamanager.responses.GetDateUserResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Date requests that run in the background and pass their results to a listener on the main thread.

fun getDateValidatePin(
    moduleId: Int,
    idUser: Int,
    pin: String,
    listener: (Boolean, String, GetDateUserResponse?) -> Unit
) = GlobalScope.launch {
    // execute() is a blocking call, which is why it runs inside the launched coroutine rather than
    // on the caller's thread.
    val response = try {
        // An unknown moduleId gives a null response without any network call, which the listener
        // then reports as an error.
        menuConfig.menuItems.find { it.id == moduleId }?.let { module ->
            getMobappiService(module.urlWS).getDateValidatePin(
                GetDateValidatePinRequest(idUser, pin, module.id)
            ).execute().body()
        }
    } catch (e: Exception) {
        // Any failure, such as a network or parsing exception, is logged and turned into a null
        // response instead of being rethrown.
        elog(e, "SGetDate")
        null
    }
    // The listener always runs on the main thread, even when the request failed or the module was
    // not found, so callers can update UI directly.
    launch(Dispatchers.Main) {
        // The first argument is true on error: a null response (unknown module, exception or empty
        // body) or one whose isOk is false. defaultError is used only when there is no response or
        // no message.
        listener(response == null || !response.isOk, response?.getSafeMessage() ?: defaultError, response)
    }
}

/**
 * This follows the same lookup, error and main-thread rules as getDateValidatePin.
 */
fun getDateRecoveryPin(moduleId: Int, phone: String, listener: (Boolean, String, GetDateCheckPhoneResponse?) -> Unit) = GlobalScope.launch {
    val response = try {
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
