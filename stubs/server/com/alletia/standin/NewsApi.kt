// Stand-in for the news module's web service (smodnews), which is not reachable here: config,
// categories/list, list and detail of each news section in stubs/data/news.json (keyed by the
// section's menu id, which the app sends as idSection), paged as the app asks (page from 0,
// offset = items a page).
package com.alletia.standin

import com.google.gson.JsonObject

object NewsApi : Handler {
    override fun handle(call: Call): Any? {
        val section = StandInServer.data("news").asJsonObject.getAsJsonObject(call.param("idSection") ?: "")
            ?: return error("Unknown news section")
        return when (call.path) {
            "config" -> section.getAsJsonObject("config").deepCopy().apply { addProperty("result", "OK") }
            "categories/list" -> page(call, section.getAsJsonArray("categories").map { it.asJsonObject }
                .filter { it.get("idParent").asInt == call.int("idCategory") })
            "list" -> page(call, section.getAsJsonArray("news").map { it.asJsonObject }
                .filter { call.int("catid") == 0 || it.get("catid").asInt == call.int("catid") }
                .map { it.deepCopy().apply { remove("strContent") } })
            "detail" -> section.getAsJsonArray("news").map { it.asJsonObject }
                .firstOrNull { it.get("id").asInt == call.int("nid") }?.deepCopy()?.apply {
                    addProperty("result", "OK")
                    addProperty("strUrl", "${StandInServer.baseUrl}m/${call.param("idSection")}/detail?nid=${call.int("nid")}")
                    addProperty("strUrlRssComments", "")
                } ?: error("News not found")
            else -> null
        }
    }

    private fun page(call: Call, items: List<JsonObject>): Any {
        val size = call.int("offset", 24).takeIf { it > 0 } ?: 24
        return ok("total" to items.size, "array" to items.drop(call.int("page") * size).take(size))
    }
}
