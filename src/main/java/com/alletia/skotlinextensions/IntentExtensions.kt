package com.alletia.skotlinextensions

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Put Json extension for Intent
 */
fun Intent.putJson(key: String, o: Any?) {
    // A null object writes no extra, so getJson later returns null for that key.
    if (o != null) {
        putExtra(key, Gson().toJson(o))
    }
}

/**
 * Get Json extension for Intent
 */
inline fun <reified T> Intent.getJson( key: String): T? {
    // A missing key or missing extras both end as an empty string and give null.
    val json = extras?.getString(key, null) ?: ""
    return if (json.isNotEmpty()) {
        try {
            // The anonymous TypeToken keeps the reified generic type, so lists and maps
            // deserialize with their element types.
            Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Error: ${e.localizedMessage}", e)
            null
        }
    } else null
}

/**
 * Starts the activity as the root of a new, cleared task.
 */
fun Intent.clearTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

/**
 * Put Json extension for Bundle
 */
fun Bundle?.putJson(key: String, o: Any?) {
    if (this != null && o != null) {
        putString(key, Gson().toJson(o))
    }
}

/**
 * Get Json extension for Bundle
 */
inline fun <reified T> Bundle?.getJson(key: String): T? {
    // A null Bundle, missing key or empty string all return null without parsing.
    val json = this?.getString(key, null) ?: ""
    return if (json.isNotEmpty()) {
        try {
            Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.elog("IntentExtensions")
            null
        }
    } else null
}
