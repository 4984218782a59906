/*
 * Converts Date to and from epoch milliseconds, and lists of String or Int to and from JSON text,
 * passing null through in each direction.
 */
package com.alletia.tools

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.json
import java.util.Date

class Converters {

    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    fun fromStringList(value: List<String>?): String? {
        return value?.json
    }

    fun fromIntList(value: List<Int>?): String? {
        return value?.json
    }

    /**
     * Null or empty text yields null. Text that Gson cannot parse is logged and also yields null,
     * so a bad value and a missing one look the same.
     */
    fun stringToStringList(value: String?): List<String>? {
        var result: List<String>? = null
        value?.let {
            if (value.isNotEmpty()) {
                result = try {
                    Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)
                } catch (err: Exception) {
                    Log.e("ObjectExtensions", "Error: ${err.localizedMessage}", err)
                    null
                }
            }
        }
        return result
    }

    fun stringToIntList(value: String?): List<Int>? {
        var result: List<Int>? = null
        value?.let {
            if (value.isNotEmpty()) {
                result = try {
                    // "[1,2]" gives [1, 2], while a fraction such as "[1.5]" fails to parse as Int
                    // and falls into the catch.
                    Gson().fromJson(value, object : TypeToken<List<Int>>() {}.type)
                } catch (err: Exception) {
                    Log.e("ObjectExtensions", "Error: ${err.localizedMessage}", err)
                    null
                }
            }
        }
        return result
    }
}
