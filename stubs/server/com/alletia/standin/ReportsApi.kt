// Stand-in for the incident reports module's web service (smodreports), which is not reachable
// here: config and categories/list from stubs/data/reports.json, and report/new, a multipart form
// (the text parts, idCat, lat, lon and the photos as one zip in imgs) that it keeps in memory.
package com.alletia.standin

import java.util.zip.ZipInputStream

object ReportsApi : Handler {
    private val required = listOf("idCat", "strDate", "strDesc")

    /** The reports received: each part's text, and "photos", the number of files in the zip. */
    val reports = mutableListOf<Map<String, Any?>>()

    override fun handle(call: Call): Any? {
        val data = StandInServer.data("reports").asJsonObject
        return when (call.path) {
            "config" -> ok("hasCategories" to data.getAsJsonObject("config").get("hasCategories").asBoolean)
            "categories/list" -> ok("array" to data.getAsJsonArray("categories"))
            "report/new" -> {
                val parts = multipart(call)
                val missing = required.firstOrNull { parts[it]?.second.isNullOrBlank() }
                if (missing != null) return error("Missing $missing")
                val report = parts.filterKeys { it != "imgs" }.mapValues { it.value.second }.toMutableMap<String, Any?>()
                report["photos"] = parts["imgs"]?.let { countEntries(it.first) } ?: 0
                synchronized(reports) { reports.add(report) }
                ok()
            }
            else -> null
        }
    }

    /** The parts of a multipart/form-data body by name: their bytes, and their text. */
    private fun multipart(call: Call): Map<String, Pair<ByteArray, String>> {
        val boundary = call.contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyMap()
        val body = String(call.body, Charsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            name to (bytes to String(bytes, Charsets.UTF_8).trim('"'))
        }.toMap()
    }

    private fun countEntries(zip: ByteArray): Int = ZipInputStream(zip.inputStream()).use { input ->
        generateSequence { input.nextEntry }.count()
    }
}
