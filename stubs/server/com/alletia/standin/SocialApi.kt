// Stand-in for the social networks module's web service (smodsocialmedia), which is not reachable
// here: net/list, the networks of stubs/data/social.json in their order field's order.
package com.alletia.standin

object SocialApi : Handler {
    override fun handle(call: Call): Any? = when (call.path) {
        "net/list" -> ok("array" to StandInServer.data("social").asJsonObject.getAsJsonArray("array")
            .map { it.asJsonObject }.sortedBy { it.get("order").asInt })
        else -> null
    }
}
