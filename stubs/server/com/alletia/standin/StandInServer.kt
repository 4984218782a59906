// Stand-in for the servers the app talks to, which are not reachable here: the app's backend
// (config, menu and every module's web service), the push server and the weather service. One
// small HTTP server on loopback, on a free port, answering from the data files in stubs/data and
// keeping what is posted while it runs. start() points the app's base-URL settings at it.
package com.alletia.standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One request as a handler sees it: the path below its prefix and the parsed parameters. */
class Call(val method: String, val path: String, val query: Map<String, String>, val body: ByteArray, val contentType: String) {
    /** A JSON body, or an empty object when the body is not JSON. */
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrDefault(JsonObject())
    }

    /** A url-encoded form body. */
    val form: Map<String, String> by lazy {
        if (contentType.startsWith("application/x-www-form-urlencoded")) decode(String(body)) else emptyMap()
    }

    /** A parameter from the JSON body, the form or the query, in that order. */
    fun param(name: String): String? =
        json.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
            ?: form[name] ?: query[name]

    fun int(name: String, default: Int = 0): Int = param(name)?.toDoubleOrNull()?.toInt() ?: default
}

/** A module's web service: answers a call with an object that is sent as JSON, or null for 404. */
fun interface Handler {
    fun handle(call: Call): Any?
}

fun ok(vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf("result" to "OK", *fields)

fun error(message: String): Map<String, Any?> = mapOf("result" to "KO", "strMsg" to message)

internal fun decode(text: String): Map<String, String> = text.split('&').filter { it.contains('=') }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

object StandInServer {
    private val gson = Gson()
    private var server: HttpServer? = null

    /** Handlers of the app's own backend (the URL_BASE setting), by path. */
    val backend = mutableMapOf<String, Handler>()

    /** Handlers of each module's web service, by the module type of its menu entry (strModule). */
    val modules = mutableMapOf<String, Handler>()

    /** Every call received, for tests to look at. */
    val calls = mutableListOf<Pair<String, Call>>()

    lateinit var baseUrl: String
        private set

    /** Reads stubs/data/<name>.json, with {base} standing for this server's address. */
    fun data(name: String): JsonElement =
        JsonParser.parseString(File("stubs/data/$name.json").readText().replace("{base}", baseUrl))

    /** Starts the server once and points the app's settings at it; returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            http.createContext("/") { exchange -> serve(exchange) }
            http.start()
            server = http
            baseUrl = "http://127.0.0.1:${http.address.port}/"
            System.setProperty("mobappi.url_base", "${baseUrl}api/")
            System.setProperty("mobappi.weather_url", "${baseUrl}weather/")
            System.setProperty("mobappi.push_url", "${baseUrl}push/")
            Routes.register()
        }
        return baseUrl
    }

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val call = Call(exchange.requestMethod, uri.path, uri.rawQuery?.let(::decode) ?: emptyMap(),
            exchange.requestBody.readBytes(), exchange.requestHeaders.getFirst("Content-Type") ?: "")
        synchronized(calls) { calls.add(uri.path to call) }
        val reply = runCatching { route(uri.path.trimStart('/'), call) }.getOrElse { error(it.toString()) }
        val (bytes, type) = when (reply) {
            null -> "not found".toByteArray() to "text/plain"
            is Page -> reply.html.toByteArray() to "text/html; charset=utf-8"
            is ByteArray -> reply to "image/png"
            else -> gson.toJson(reply).toByteArray() to "application/json; charset=utf-8"
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** api/<path> is the backend, m/<menu id>/<path> a module's web service, pages/<file> a page. */
    private fun route(path: String, call: Call): Any? {
        val prefix = path.substringBefore('/')
        val rest = path.substringAfter('/', "")
        return when (prefix) {
            "api", "weather", "push" -> backend["$prefix/$rest"]?.handle(call.below(rest))
            "m" -> {
                val id = rest.substringBefore('/').toIntOrNull()
                val entry = menuEntries().firstOrNull { it.get("id").asInt == id } ?: return null
                modules[entry.get("strModule").asString]?.handle(call.below(rest.substringAfter('/', "")))
            }
            "pages" -> File("stubs/data/pages/$rest").takeIf { it.isFile }?.let { if (it.extension == "png") it.readBytes() else Page(it.readText()) }
            else -> null
        }
    }

    private fun Call.below(rest: String) = Call(method, rest, query, body, contentType)

    fun menuEntries(): List<JsonObject> = data("menu").asJsonObject.getAsJsonArray("array").map { it.asJsonObject }

    class Page(val html: String)
}
