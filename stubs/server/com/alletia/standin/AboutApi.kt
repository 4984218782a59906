// Stand-in for the about module's web service (smodabout), which is not reachable here: config
// (which tabs, their order and titles), info (the about sections) and contact, from
// stubs/data/about.json.
package com.alletia.standin

object AboutApi : Handler {
    override fun handle(call: Call): Any? {
        val data = StandInServer.data("about").asJsonObject
        return when (call.path) {
            "config" -> data.getAsJsonObject("config").apply { addProperty("result", "OK") }
            "info" -> ok("array" to data.getAsJsonArray("info"))
            "contact" -> ok("array" to data.getAsJsonArray("contact"))
            else -> null
        }
    }
}
