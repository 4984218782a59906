/*
 * Extensions on any value, null included: debug logging tagged with the receiver's class name,
 * Gson conversion to and from JSON, and running blocks whose exceptions are caught and passed to
 * elog, tagged with that class name, instead of being thrown.
 */
package com.alletia.skotlinextensions

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Any?.dlog(text: String) {
    var className: String? = null
    try {
        className = this?.javaClass?.simpleName
        if (className.isNullOrEmpty()) {
            // Anonymous classes have no simple name, so fall back to the last part of the full name
            className = this?.javaClass?.name
            if (!className.isNullOrEmpty()) {
                // Keeps only the text after the last dot, so "com.example.Foo$1" becomes "Foo$1".
                className = className.split(".").last()
            }
        }
    } catch (e: Exception) {
        e.elog(this?.javaClass?.simpleName ?: "Unknown")
    }
    // A null receiver, or a name that could not be read, falls back to the tag "Unknown".
    Log.d(className ?: "Unknown", text)
}

val Any?.json: String
    get() {
        return Gson().toJson(this)
    }

inline fun <reified T> String?.fromJson(): T?
{
    (this ?: "").takeIf { !TextUtils.isEmpty(it) }?.let{ json ->
        return try {
            // Because T is reified, the anonymous TypeToken keeps generic arguments, so a
            // List<Foo> target parses as that list type.
            Gson().fromJson(json, object : TypeToken<T>(){}.type)
        } catch (ex: Exception)
        {
            Log.e("ObjectExtensions", "Error: ${ex.localizedMessage}", ex)
            // Malformed JSON gives null, the same result as null or empty input.
            null
        }
    }
    return null
}

fun <T> Any?.tc(action: () -> T?): T?
{
    return try {
        action.invoke()
    } catch (e: Exception)
    {
        e.elog(this?.javaClass?.simpleName ?: "Unknown")
        // The caller cannot tell a caught failure from an action that itself returned null.
        null
    }
}

fun Any?.tryCatch(action: () -> Unit)
{
    try {
        action.invoke()
    } catch (e: Exception)
    {
        e.elog(this?.javaClass?.simpleName ?: "Unknown")
    }
}
