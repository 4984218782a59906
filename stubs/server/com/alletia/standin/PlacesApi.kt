// Stand-in for the places module's web service (smodplaces), which is not reachable here: config
// (with the map's bounds), categories/list, places/list (a category's places, within the bounds
// asked when the app gives any) and places/detail (a place with its mails and phones), from
// stubs/data/places.json.
package com.alletia.standin

import com.google.gson.JsonObject

object PlacesApi : Handler {
    private val listFields = listOf("id", "catid", "lat", "lon", "strTitle", "strAddress", "strCity")

    override fun handle(call: Call): Any? {
        val data = StandInServer.data("places").asJsonObject
        val places = data.getAsJsonArray("places").map { it.asJsonObject }
        return when (call.path) {
            "config" -> data.getAsJsonObject("config").apply { addProperty("result", "OK") }
            "categories/list" -> ok("array" to data.getAsJsonArray("categories"))
            "places/list" -> ok("array" to places.filter { it.get("catid").asInt == call.int("catid") && inBounds(call, it) }
                .map { place -> JsonObject().apply { listFields.forEach { add(it, place.get(it)) } } })
            "places/detail" -> places.firstOrNull { it.get("id").asInt == call.int("pid") }
                ?.apply { addProperty("result", "OK") } ?: error("Place not found")
            else -> null
        }
    }

    /** Bounds of 0 (the app's default) ask for no bounds. */
    private fun inBounds(call: Call, place: JsonObject): Boolean {
        val (latInf, latSup, lonInf, lonSup) = listOf("latinf", "latsup", "loninf", "lonsup").map { call.param(it)?.toDoubleOrNull() ?: 0.0 }
        if (latInf == 0.0 && latSup == 0.0 && lonInf == 0.0 && lonSup == 0.0) return true
        val lat = place.get("lat").asDouble
        val lon = place.get("lon").asDouble
        return lat in latInf..latSup && lon in lonInf..lonSup
    }
}
