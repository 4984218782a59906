package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.QuizDetailRequest
import com.alletia.mobappi.datamanager.requests.QuizResultRequest
import com.alletia.mobappi.datamanager.responses.BaseResponse
import com.alletia.mobappi.datamanager.responses.QuizDetailResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.datamanager.room.airlaunch.NotificationsDao
import com.alletia.mobappi.datamanager.room.airlaunch.dao.CategoriesDao
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.MobappiApplication.Companion.app
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Lazy, so defaultErrorInit() only runs the first time an error message is needed.
 */
private val defaultError: String by lazy { defaultErrorInit() }

private val httpClient: OkHttpClient by lazy { httpClientInit() }

private val notificationsDao: NotificationsDao by lazy { notificationsDaoInit() }
private val categoriesDao: CategoriesDao by lazy { categoriesDaoInit() }

private val pushService: AirlaunchService by lazy { pushServiceInit() }

/**
 * Pide el detalle del quiz [idQuiz] del módulo [moduleId] y lo entrega al [listener] en el hilo principal.
 */
fun quizDetail(moduleId: Int, idQuiz: Int, listener: (Boolean, String, QuizDetailResponse?) -> Unit): Job =
    GlobalScope.launch {
        val response: QuizDetailResponse? = try {
            // An unknown moduleId gives null with no request made, and the listener then reports
            // an error.
            menuConfig.menuItems.firstOrNull { it.id == moduleId }?.let { module ->
                getMobappiService(module.urlWS).quizDetail(QuizDetailRequest(idQuiz, moduleId)).execute().body()
            }
        } catch (e: Exception) {
            // Any network or parsing exception becomes a null response, so the caller sees the
            // error path instead of a crash.
            e.elog("SQuiz")
            null
        }
        // Runs in a child of the IO coroutine, so the listener is always called on the main
        // thread, even after a failure or an unknown module.
        launch(Dispatchers.Main) {
            // The first argument is the error flag: true when there is no body or isOk() fails.
            // The message falls back to defaultError when the response is null.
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

private val densityName: String
    get() {
        val dens = app.resources.displayMetrics.density
        // Checks run from the highest threshold down. For example, a density of 2.625 maps to
        // "xhdpi" and 0.75 maps to "ldpi".
        return when {
            dens >= 4.0 -> "xxxhdpi"
            dens >= 3.0 -> "xxhdpi"
            dens >= 2.0 -> "xhdpi"
            dens >= 1.5 -> "hdpi"
            dens >= 1.0 -> "mdpi"
            else -> "ldpi"
        }
    }
