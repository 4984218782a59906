/*
 * Fetches agenda events for one menu module over three years in a row and passes them to a
 * callback on the main thread. A background coroutine finds the module by id in the menu config.
 * It then sends three blocking requests, for year minus one, year and year plus one, to that
 * module's web service URL. The three results are joined in that order, and if any request fails
 * the callback gets a single error instead.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.AgendaListRequest
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.mobappi.objects.events.SEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The listener receives (success, events, error message): on success the events are set and the
 * message is null, and on failure it is the other way round.
 */
fun getEvents(moduleId: Int, year: Int, catId: Int?, listener: (Boolean, List<SEvent>?, String?) -> Unit) {

    // execute() blocks the thread, so the three requests run one after another on a background
    // dispatcher and never on the caller's thread.
    GlobalScope.launch {
        getMenuConfig().menuItems.let { menuItems ->
            menuItems.find { it.id == moduleId }?.let { moduleEntity ->

                val lastYearCall = try { getMobappiService(moduleEntity.urlWS).getEvents(AgendaListRequest(year -1, catId, moduleEntity.id)).execute() } catch (e: Exception) { e.printStackTrace(); null }

                val eventsCall = try { getMobappiService(moduleEntity.urlWS).getEvents(AgendaListRequest(year, catId, moduleEntity.id)).execute() } catch (e: Exception) { e.printStackTrace(); null }

                val nextYearCall = try { getMobappiService(moduleEntity.urlWS).getEvents(AgendaListRequest(year +1, catId, moduleEntity.id)).execute() } catch (e: Exception) { e.printStackTrace(); null }

                // Events are only delivered when all three yearly requests succeed
                if (lastYearCall?.body()?.isOk() == true && eventsCall?.body()?.isOk() == true && nextYearCall?.body()?.isOk() == true) {

                    // The !! operators cannot throw here, because the isOk checks above already
                    // proved each body non-null; for year 2024 the list holds the 2023 events,
                    // then 2024, then 2025.
                    val events = lastYearCall.body()!!.array.toMutableList()
                    events.addAll(eventsCall.body()!!.array)
                    events.addAll(nextYearCall.body()!!.array)

                    // The listener is always called on the main thread, so it may update the UI
                    // directly.
                    GlobalScope.launch(Dispatchers.Main) {
                        listener(true, events, null)
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        listener(false, null, getDefaultError())
                    }
                }
            }
        }
    }
}
