/*
 * Subclasses supply the context and file name, and each call reopens the file through the
 * preferences getter. Booleans are stored as Int 1 or 0, and objects as Gson JSON strings. The
 * nullable putOrRemove overloads delete the key instead of storing null. Each typed getter catches
 * exceptions, such as a stored value of another type, and returns the caller's default.
 */
package com.alletia.tools

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Typed wrapper over one private SharedPreferences file named by preferencesName. Every write
 * is asynchronous through apply().
 */
abstract class KPreferences {

    abstract val appContext: Context?

    abstract val preferencesName: String

    /**
     * The lookup runs on every access, and the !! throws whenever appContext is null, so
     * subclasses must have a context before any call.
     */
    private val preferences: SharedPreferences
        get() = appContext!!.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    // region Public: Setter
    fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putOrRemove(key: String, value: Int?) {
        if (value == null) remove(key)
        else put(key, value)
    }

    /**
     * true becomes 1 and false becomes 0, so values must be read back through getBool rather than
     * as a native boolean.
     */
    fun put(key: String, value: Boolean) = put(key, if (value) 1 else 0)

    fun putOrRemove(key: String, value: Boolean?) {
        if (value == null) remove(key)
        else put(key, value)
    }

    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun keys(): List<String> {
        return preferences.all.keys.toList()
    }

    fun putOrRemove(key: String, value: String?) {
        if (value == null) remove(key)
        else put(key, value)
    }

    fun put(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun putOrRemove(key: String, value: Long?) {
        if (value == null) remove(key)
        else put(key, value)
    }

    fun put(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()

    fun putOrRemove(key: String, value: Float?) {
        if (value == null) remove(key)
        else put(key, value)
    }

    fun put(key: String, value: Set<String>) = preferences.edit().putStringSet(key, value).apply()


    fun getString(key: String, defaultValue: String? = null): String? {
        return try {
            preferences.getString(key, defaultValue)
        } catch (err: Exception) {
            defaultValue
        }
    }

    /**
     * A stored set that is not a HashSet makes the cast fail, which returns the default instead.
     */
    fun getStringSet(key: String, defaultValue: HashSet<String>): HashSet<String> {
        return try {
            preferences.getStringSet(key, defaultValue) as HashSet<String>
        } catch (err: Exception) {
            defaultValue
        }
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return try {
            preferences.getInt(key, defaultValue)
        } catch (err: Exception) {
            defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return try {
            preferences.getLong(key, defaultValue)
        } catch (err: Exception) {
            defaultValue
        }
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return try {
            preferences.getFloat(key, defaultValue)
        } catch (err: Exception) {
            defaultValue
        }
    }

    fun getBool(key: String, defaultValue: Boolean = false): Boolean {
        return try {
            // Only a stored 1 reads as true, so 2 gives false. A missing key, or one holding a
            // non-Int, falls back to the default mapped to 1 or 0.
            getInt(key, if (defaultValue) 1 else 0) == 1
        } catch (err: Exception) {
            defaultValue
        }
    }

    protected fun putJson(key: String, entity: Any?) {
        if (entity != null) {
            // A null entity removes the key, so a later getJson returns null rather than stale
            // JSON.
            put(key, Gson().toJson(entity))
        } else {
            remove(key)
        }
    }

    /**
     * Inline with a reified type, so generic targets such as List<String> keep their element type.
     * An absent value, an empty value and a parse failure all return null.
     */
    inline fun <reified T> getJson(key: String): T? {
        var json: T? = null
        val preference = getString(key) ?: ""
        if (!TextUtils.isEmpty(preference)) {
            try {
                json = Gson().fromJson(preference, object : TypeToken<T>() {}.type)
            } catch (err: Exception) {
                Log.e(javaClass.simpleName, "Error: ${err.localizedMessage}", err)
            }
        }
        return json
    }

    /**
     * This overload takes a Class, which cannot carry generic arguments, so it suits plain types
     * only.
     */
    protected fun <T> getJson(key: String, c: Class<T>): T? {
        var json: T? = null
        val preference = getString(key)
        if (!TextUtils.isEmpty(preference)) {
            try {
                json = Gson().fromJson(preference, c)
            } catch (err: Exception) {
                Log.e(javaClass.simpleName, "Error: ${err.localizedMessage}", err)
            }
        }
        return json
    }

    protected fun remove(string: String) = preferences.edit().remove(string).apply()

    /**
     * One editor gathers every removal, and the trailing apply() is the editor's own, so all keys
     * go in one write.
     */
    protected fun remove(vararg strings: String) = preferences.edit().apply {
        strings.forEach {
            remove(it)
        }
    }.apply()


    /**
     * Removes every key present when the call starts. The local keeps a single lookup so the key
     * set and the editor come from the same preferences.
     */
    protected fun removeAll() {
        val preferences = preferences
        val edit = preferences.edit()
        for (key in preferences.all.keys) {
            edit.remove(key)
        }
        edit.apply()
    }
}
