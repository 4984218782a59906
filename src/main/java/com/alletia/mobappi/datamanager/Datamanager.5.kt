package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.EventsCategory
import com.alletia.mobappi.datamanager.requests.CategoriesListRequest
import com.alletia.mobappi.datamanager.requests.EventDetailRequest
import com.alletia.mobappi.datamanager.requests.EventsListRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsDetailRequest
import com.alletia.mobappi.datamanager.responses.EventsCategoryResponse
import com.alletia.mobappi.datamanager.responses.EventsResponse
import com.alletia.mobappi.datamanager.responses.NewsNewDetailResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Functions that fetch news details, events, event categories and event details
// for a menu module, delivering each result to a listener on the main thread.

fun newsDetail(
    nid: Int,
    moduleId: Int,
    listener: (error: Boolean, message: String, news: NewsNewDetailResponse?) -> Unit
): Job =
    GlobalScope.launch {
        // Any exception from config lookup, the network call or body parsing is logged and turned
        // into a null response rather than escaping the coroutine.
        val call = try {
            // A moduleId with no matching menu item yields null without a request, so the listener
            // still fires and reports an error.
            getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
                getMobappiService(it.urlWS)
                    .newsNewDetail(
                        NewsNewsDetailRequest(
                            nid = nid,
                            langId = it.id
                        )
                    )
                    .execute()
                    .body()
            }
        } catch (e: Exception) {
            elog(e, "Datamanager")
            null
        }
        // The listener runs on the main thread in a child of this coroutine; error is true
        // whenever no response arrived, the module id matched no menu item, or the response is not
        // ok.
        launch(Dispatchers.Main) {
            listener(
                !(call != null && call.isOk()),
                call.getSafeMessage(),
                call
            )
        }
    }

private suspend fun fetchEvents(
    moduleId: Int,
    year: Int,
    catId: Int?,
    listener: (error: Boolean, message: String, events: List<SEvent>) -> Unit
) {
    var output: EventsResponse? = null
    try {
        val eventsResponse =
            getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
                getMobappiService(it.urlWS)
                    .getEvents(
                        EventsListRequest(
                            year = year,
                            langId = moduleId,
                            catId = catId
                        )
                    )
                    .execute()
            }
        // body() is null for a non-successful HTTP status, which is then reported as an error like
        // a failed call.
        output = eventsResponse?.body()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        // Events default to an empty list, so the listener never receives null even on failure.
        val events = output?.getEvents() ?: ArrayList()
        val error = output == null || !output.isOk()
        // The default error text is used only when no response body exists; otherwise the response
        // supplies its own message.
        val message = if (output != null) output.getSafeMessage() else getDefaultError()
        listener(error, message, events)
    }
}

fun getEvents(
    year: Int,
    catId: Int? = null,
    moduleId: Int,
    listener: (error: Boolean, message: String, events: List<SEvent>) -> Unit
): Job =
    GlobalScope.launch {
        // Delegates so the listener is switched to the main thread inside fetchEvents via
        // withContext.
        fetchEvents(moduleId, year, catId, listener)
    }

fun getEventsCategory(
    moduleId: Int,
    listener: (error: Boolean, message: String, events: List<EventsCategory>) -> Unit
): Job = GlobalScope.launch {
    val call = try {
        getMenuConfig().menuItems.firstOrNull { it.id == moduleId }?.let {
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
        // The body is read on the main thread here, after the blocking execute() finished on the
        // background dispatcher.
        val response: EventsCategoryResponse? = call?.body()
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
