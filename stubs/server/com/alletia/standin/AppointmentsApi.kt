// Stand-in for the appointments module's web service (smodgetdate), which is not reachable here:
// config, phone check, PIN recovery and validation, registration, the user's appointments, the
// categories, and new/update/delete of an appointment, on a store kept while it runs and seeded
// from stubs/data/appointments.json (one known user with a PIN).
package com.alletia.standin

import com.google.gson.JsonObject
import java.text.SimpleDateFormat

object AppointmentsApi : Handler {
    private lateinit var users: MutableList<JsonObject>
    private lateinit var appointments: MutableList<JsonObject>

    init {
        reset()
    }

    /** Back to the seeded data. */
    @Synchronized
    fun reset() {
        val seed = StandInServer.data("appointments").asJsonObject
        users = seed.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
        appointments = seed.getAsJsonArray("appointments").map { it.asJsonObject }.toMutableList()
    }

    /** The stored appointments, for tests to look at. */
    fun appointments(): List<JsonObject> = synchronized(this) { appointments.toList() }

    private fun categories() = StandInServer.data("appointments").asJsonObject.getAsJsonArray("categories").map { it.asJsonObject }

    private fun user(call: Call) = users.firstOrNull { it.get("id").asInt == call.int("idUser", -1) }

    private fun userByPhone(call: Call) = call.param("strPhone")?.trim()?.takeIf { it.isNotEmpty() }
        ?.let { phone -> users.firstOrNull { it.get("strPhone").asString == phone } }

    private fun appointment(call: Call) = appointments.firstOrNull { it.get("id").asInt == call.int("idDate", -1) }

    private fun userReply(user: JsonObject) =
        ok("idUser" to user.get("id").asInt, "user" to user.deepCopy().apply { remove("strPhone") })

    /** An appointment as the app reads it, with its category's title and its user's name and phone. */
    private fun dated(item: JsonObject): JsonObject = item.deepCopy().apply {
        addProperty("strTitleCat", categories().firstOrNull { it.get("id").asInt == item.get("idCat").asInt }?.get("strTitle")?.asString)
        users.firstOrNull { it.get("id").asInt == item.get("idUser").asInt }?.let {
            addProperty("strName", it.get("strName").asString)
            addProperty("strPhone", it.get("strPhone").asString)
        }
    }

    @Synchronized
    override fun handle(call: Call): Any? = when (call.path) {
        "config" -> StandInServer.data("appointments").asJsonObject.getAsJsonObject("config").deepCopy()
            .apply { addProperty("result", "OK") }
        "getdate/checkmobile" -> if (call.param("strPhone").isNullOrBlank()) error("The phone is missing")
            else ok("idUser" to (userByPhone(call)?.get("id")?.asInt ?: 0))
        "getdate/recoverypin" -> userByPhone(call)?.let {
            ok("idUser" to it.get("id").asInt, "strMsg" to "Your PIN has been sent to ${it.get("strPhone").asString}")
        } ?: error("No user has this phone")
        "getdate/validatepin" -> user(call)?.let {
            if (it.get("strPin").asString == call.param("strPin")) userReply(it) else error("The PIN is not correct")
        } ?: error("Unknown user")
        "getdate/newuser" -> {
            val fields = listOf("strPhone", "strName", "strPin", "strMail").associateWith { call.param(it)?.trim().orEmpty() }
            when {
                fields.values.any { it.isEmpty() } -> error("Fill in every field")
                userByPhone(call) != null -> error("A user with this phone already exists")
                else -> {
                    val user = JsonObject().apply {
                        addProperty("id", (users.maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
                        fields.forEach { (k, v) -> addProperty(k, v) }
                        addProperty("lang", call.param("lang") ?: "")
                    }
                    users.add(user)
                    userReply(user)
                }
            }
        }
        "getdate/list" -> if (user(call) == null) error("Unknown user") else {
            val mine = appointments.filter { it.get("idUser").asInt == call.int("idUser") }
                .sortedBy { it.get("strDate").asString }.map(::dated)
            ok("total" to mine.size, "arrayDates" to mine)
        }
        "categories/list" -> categories().sortedBy { it.get("order").asInt }.let { ok("total" to it.size, "array" to it) }
        "getdate/new" -> {
            val date = runCatching { SimpleDateFormat("yyyyMMddHHmm").apply { isLenient = false }.parse(call.param("strDate")) }.getOrNull()
            when {
                user(call) == null -> error("Unknown user")
                categories().none { it.get("id").asInt == call.int("idCat", -1) } -> error("Unknown category")
                date == null -> error("The date is not valid")
                call.param("strDesc").isNullOrBlank() -> error("The comment is missing")
                else -> {
                    val item = JsonObject().apply {
                        addProperty("id", (appointments.maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
                        addProperty("idUser", call.int("idUser"))
                        addProperty("idCat", call.int("idCat"))
                        addProperty("strDesc", call.param("strDesc"))
                        addProperty("strDate", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date))
                        addProperty("status", 0)
                    }
                    appointments.add(item)
                    ok("id" to item.get("id").asInt, "date" to dated(item))
                }
            }
        }
        "getdate/update" -> appointment(call)?.let {
            it.addProperty("status", call.int("status"))
            ok("idDate" to it.get("id").asInt, "status" to it.get("status").asInt)
        } ?: error("Unknown appointment")
        "getdate/delete" -> appointment(call)?.let {
            appointments.remove(it)
            ok()
        } ?: error("Unknown appointment")
        else -> null
    }
}
