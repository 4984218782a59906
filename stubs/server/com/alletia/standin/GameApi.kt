// Stand-in for the backend's raffle call (URL_BASE contest/send), which is not reachable here:
// it stores the entry (strName, strMail, strPhone, lang, ver, all required) and refuses one with
// a field missing.
package com.alletia.standin

object GameApi : Handler {
    /** The entries received, for tests to look at. */
    val entries = mutableListOf<Map<String, String>>()

    private val fields = listOf("strName", "strMail", "strPhone", "lang", "ver")

    override fun handle(call: Call): Any? {
        if (call.path != "contest/send") return null
        val entry = fields.associateWith { call.param(it).orEmpty().trim() }
        entry.entries.firstOrNull { it.value.isEmpty() }?.let { return error("Missing field ${it.key}") }
        synchronized(entries) { entries.add(entry) }
        return ok()
    }
}
