package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.SocialItem
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.GetDateCheckPhoneRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewUserRequest
import com.alletia.mobappi.datamanager.responses.GetDateCheckPhoneResponse
import com.alletia.mobappi.datamanager.responses.GetDateConfigResponse
import com.alletia.mobappi.datamanager.responses.GetDateUserResponse
import com.alletia.mobappi.datamanager.responses.SocialListResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Returns the Job so the caller can cancel it; once cancelled, the listener may never run.
 */
fun getSocialList(
    moduleId: Int,
    listener: (isError: Boolean, error: String, socialList: List<SocialItem>) -> Unit
): Job =
    GlobalScope.launch {
        val searchStoreResponse: SocialListResponse? = try {
            val menuConfig = getMenuConfig()
            // If several menu items share moduleId, the first one wins; each item carries its own
            // service URL.
            val cntl = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            cntl?.let {
                // execute() is a blocking call, acceptable here because GlobalScope.launch runs it
                // off the main thread.
                getMobappiService(cntl.urlWS).socialList().execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SSocial")
            null
        }
        // The listener always runs on the main thread, exactly once, after the request finishes or
        // fails; it is never called from the background coroutine.
        launch(Dispatchers.Main) {
            // A null response covers three cases: no menu item matches moduleId, the HTTP body is
            // empty, or the request threw. All of them report an error.
            val isError = searchStoreResponse == null || !searchStoreResponse.isOk
            // A response that parsed but is not ok still supplies its own message; defaultError is
            // used only when there is no response at all.
            val error = searchStoreResponse?.getSafeMessage() ?: defaultError
            // On any failure the listener gets an empty list rather than null.
            val socialList = searchStoreResponse?.array ?: emptyList()
            listener(isError, error, socialList)
        }
    }

fun getGetDateConfig(
    moduleId: Int,
    listener: (isError: Boolean, error: String, getDateConfig: GetDateConfigResponse?) -> Unit
): Job =
    GlobalScope.launch {
        val searchStoreResponse: GetDateConfigResponse? = try {
            val menuConfig = getMenuConfig()
            val cntl = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            cntl?.let {
                getMobappiService(cntl.urlWS).getDateConfig(BaseRequest(cntl.id)).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SGetDate")
            null
        }
        launch(Dispatchers.Main) {
            val isError = searchStoreResponse == null || !searchStoreResponse.isOk
            val error = searchStoreResponse?.getSafeMessage() ?: defaultError
            // The raw response is passed even when isError is true, so callers must check isError
            // before trusting its fields.
            listener(isError, error, searchStoreResponse)
        }
    }

fun getDateCheckPhone(
    moduleId: Int,
    phone: String,
    listener: (isError: Boolean, error: String, dateCheckPhoneResponse: GetDateCheckPhoneResponse?) -> Unit
): Job =
    GlobalScope.launch {
        val searchStoreResponse: GetDateCheckPhoneResponse? = try {
            val menuConfig = getMenuConfig()
            val cntl = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            cntl?.let {
                getMobappiService(cntl.urlWS).getDateCheckPhone(GetDateCheckPhoneRequest(phone, cntl.id)).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SGetDate")
            null
        }
        launch(Dispatchers.Main) {
            val isError = searchStoreResponse == null || !searchStoreResponse.isOk
            val error = searchStoreResponse?.getSafeMessage() ?: defaultError
            listener(isError, error, searchStoreResponse)
        }
    }

fun getDateNewUser(
    moduleId: Int,
    phone: String, name: String, pin: String, email: String,
    listener: (isError: Boolean, error: String, getUserResponse: GetDateUserResponse?) -> Unit
): Job =
    GlobalScope.launch {
        val searchStoreResponse: GetDateUserResponse? = try {
            val menuConfig = getMenuConfig()
            val cntl = menuConfig.menuItems.firstOrNull { it.id == moduleId }
            cntl?.let {
                getMobappiService(cntl.urlWS).getDateNewUser(
                    GetDateNewUserRequest(phone, name, pin, email, cntl.id)
                ).execute().body()
            }
        } catch (e: Exception) {
            elog(e, "SGetDate")
            null
        }
        launch(Dispatchers.Main) {
            val isError = searchStoreResponse == null || !searchStoreResponse.isOk
            val error = searchStoreResponse?.getSafeMessage() ?: defaultError
            listener(isError, error, searchStoreResponse)
        }
    }
