// Stand-in for the calendar module's web service (smodcalendar), which is not reachable here:
// categories/list, calendar/event/list (the events of the year asked, of one category or all) and
// detail (by eid), from stubs/data/calendar.json. Each event's date is its "day" of the month
// "month" months after the current one, so the data always falls in this month and the next.
package com.alletia.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object CalendarApi : Handler {
    private val dayFormat = DateTimeFormatter.ofPattern("yyyyMMdd")

    override fun handle(call: Call): Any? {
        val data = StandInServer.data("calendar").asJsonObject
        val events = data.getAsJsonArray("events").map { it.asJsonObject }
        return when (call.path) {
            "categories/list" -> ok("array" to data.getAsJsonArray("categories"))
            "calendar/event/list" -> ok("array" to events
                .filter { date(it, it.get("time").asString).startsWith(call.int("year").toString()) }
                .filter { call.int("catid") == 0 || it.get("catid").asInt == call.int("catid") }
                .map { event ->
                    JsonObject().apply {
                        listOf("id", "catid", "strTitle", "strSubtitle", "strPlace").forEach { add(it, event.get(it)) }
                        addProperty("strDate", date(event, event.get("time").asString))
                    }
                })
            "detail" -> events.firstOrNull { it.get("id").asInt == call.int("eid") }?.let { event ->
                JsonObject().apply {
                    addProperty("result", "OK")
                    listOf("strTitle", "strSubtitle", "strHtmlDesc", "strUrlPublic", "place").forEach { event.get(it)?.let { v -> add(it, v) } }
                    addProperty("strTitleDate", "")
                    add("arrayImg", JsonArray())
                    add("arrayDate", JsonArray().apply {
                        val sessions = event.getAsJsonArray("sessions")?.map { it.asJsonArray }
                            ?: listOf(JsonArray().apply { add(event.get("month")); add(event.get("day")); add(event.get("time")) })
                        sessions.forEach { session ->
                            val date = date(session[0].asLong, session[1].asInt, session[2].asString)
                            add(JsonObject().apply {
                                addProperty("strDate", date)
                                addProperty("strDateStart", date)
                                addProperty("strDateEnd", date)
                            })
                        }
                    })
                }
            } ?: error("Event not found")
            else -> null
        }
    }

    private fun date(event: JsonObject, time: String) = date(event.get("month").asLong, event.get("day").asInt, time)

    /** yyyyMMddHHmmss of [day] in the month [month] months from now. */
    private fun date(month: Long, day: Int, time: String) =
        LocalDate.now().withDayOfMonth(1).plusMonths(month).withDayOfMonth(day).format(dayFormat) + time
}
