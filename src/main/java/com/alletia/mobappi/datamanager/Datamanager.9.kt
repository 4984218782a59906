package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.GetDateNewAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateUpdateAppointmentRequest
import com.alletia.mobappi.datamanager.requests.GetDateWithAppointmentRequest
import com.alletia.mobappi.datamanager.responses.BaseResponse
import com.alletia.mobappi.datamanager.responses.GetDateNewAppointmentResponse
import com.alletia.mobappi.datamanager.responses.GetDateUpdateAppointmentResponse
import com.alletia.mobappi.datamanager.responses.QuizListResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Appointment and quiz requests: each runs in the background against the web service
// of the matching menu module and hands the outcome to the listener on the main thread.

fun getDateNew(moduleId: Int, idCat: Int, date: String, desc: String, idUser: Int, listener: (Boolean, String, GetDateNewAppointmentResponse?) -> Unit): Job = GlobalScope.launch {
    var result: GetDateNewAppointmentResponse? = null
    try {
        // An unknown moduleId matches no menu item, so no request is sent and result stays null,
        // which the listener receives as an error.
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
            // execute() blocks, which is why this runs inside the background coroutine rather than
            // on the main thread.
            result = getMobappiService(it.urlWS)
                    .getDateNew(GetDateNewAppointmentRequest(idCat, date, desc, idUser, it.id))
                    .execute()
                    .body()
        }
    } catch (e: Exception) {
        // Any failure, network or parsing, is logged and swallowed so the listener is still called
        // exactly once.
        e.elog("SGetDate")
    }
    // Runs as a child of the background job, so the listener is invoked on the main thread and
    // cancelling the returned Job before this point also drops the callback.
    launch(Dispatchers.Main) {
        var error = defaultError
        result?.let {
            error = it.getSafeMessage() ?: defaultError
        }
        // The first argument is the error flag: true when no response arrived (unknown module,
        // exception or empty body) or when the response is not ok; the message falls back to
        // defaultError whenever the response has none.
        listener(result == null || !result!!.isOk(), error, result)
    }
}

fun getDateUpdate(moduleId: Int, status: Int, idDate: Int, listener: (Boolean, String, GetDateUpdateAppointmentResponse?)-> Unit): Job = GlobalScope.launch {
    var result: GetDateUpdateAppointmentResponse? = null
    try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
            result = getMobappiService(it.urlWS)
                    .getDateUpdate(GetDateUpdateAppointmentRequest(status, idDate, it.id))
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

fun getDateDelete(moduleId: Int, idDate: Int, listener: (Boolean, String, BaseResponse?)-> Unit): Job = GlobalScope.launch {
    var result: BaseResponse? = null
    try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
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
            // Unlike the appointment calls, the request is built from the moduleId argument rather
            // than the matched item's id; both are equal here because of the filter above.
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
        listener(result == null || !result!!.isOk(), error, result)
    }
}
