// Stand-in for the push notifications server (the push base URL), which is not reachable here:
// category/list, notification/count (new since strDate for the device sdid, in the strFilter
// categories) and notification/list (since strDate, in the strFilter categories, newest first),
// from stubs/data/push.json plus what the host sends with send() while it runs.
package com.alletia.standin

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

object PushApi : Handler {
    private val sent = mutableListOf<JsonObject>()

    override fun handle(call: Call): Any? = when (call.path) {
        "category/list" -> ok("arrayCategory" to data().getAsJsonArray("categories"))
        "notification/count" ->
            if (call.param("sdid").isNullOrEmpty()) error("Unknown device") else ok("total" to since(call).size)
        "notification/list" -> ok("arrayNotification" to since(call).map { it.deepCopy().apply { remove("category") } })
        else -> null
    }

    /** The host's part: the server sends a notification now; returns it as stored. */
    fun send(category: String, title: String, desc: String, code: String = "", value: String = ""): JsonObject =
        JsonObject().apply {
            addProperty("nid", "sent${sent.size + 1}")
            addProperty("category", category)
            addProperty("strTitle", title)
            addProperty("strDesc", desc)
            addProperty("strDate", SimpleDateFormat("yyyyMMddHHmmss").format(Date()))
            addProperty("strCode", code)
            addProperty("strValue", value)
            addProperty("strUrlImg", "")
            synchronized(sent) { sent.add(this) }
        }

    private fun data() = StandInServer.data("push").asJsonObject

    /** Notifications dated after strDate (any when it is no yyyyMMddHHmmss date), in the filter's categories. */
    private fun since(call: Call): List<JsonObject> {
        val date = call.param("strDate")?.takeIf { it.matches(Regex("\\d{14}")) } ?: ""
        val filter = call.param("strFilter").orEmpty()
        val categories = filter.split(',').filter { it.isNotEmpty() }
        return (data().getAsJsonArray("notifications").map { it.asJsonObject } + synchronized(sent) { sent.toList() })
            .filter { it.get("strDate").asString > date }
            .filter { filter == "all" || categories.isEmpty() || it.get("category").asString in categories }
            .sortedByDescending { it.get("strDate").asString }
    }
}
