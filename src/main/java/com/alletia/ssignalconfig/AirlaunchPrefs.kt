/*
 * Persists string settings, namely a last-update timestamp and several identifiers, in a
 * preferences store named AirlaunchPrefs, exposed through companion-level accessors. init must run
 * with the Application before any accessor is used, since each accessor reads the instance it
 * sets.
 */
package com.alletia.ssignalconfig

import android.app.Application
import android.content.Context
import com.alletia.skotlinextensions.toString
import com.alletia.tools.KPreferences
import java.util.Calendar

class AirlaunchPrefs(val context: Context) : KPreferences() {
    override val appContext: Context?
        get() = context
    override val preferencesName: String
        get() = "AirlaunchPrefs"

    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException, including through
         * the request defaults that read appId.
         */
        private lateinit var prefs:AirlaunchPrefs
        fun init(context: Application) {
            prefs = getPrefs(context)
        }

        private fun getPrefs(context: Context) : AirlaunchPrefs {
            return AirlaunchPrefs(context)
        }

        fun setLastUpdate() {
            val now = Calendar.getInstance()
            // Saves the current local time as a 14-digit string running from year to second.
            prefs.put("lastUpdate",now.time.toString("yyyyMMddHHmmss"))
        }
        fun setLastUpdate(strDate:String) {
            prefs.put("lastUpdate",strDate)
        }
        fun getLastUpdate() : String {
            // An unset key reads as an empty string rather than null; the other getters follow the
            // same rule.
            return prefs.getString("lastUpdate") ?: ""
        }
        var sdid:String
            get () {
                return prefs.getString("sdid") ?: ""
            }

            set(value) {
                prefs.put("sdid",value)
            }

        var pushUrl : String
            get() {
                return prefs.getString("push_url") ?: ""
            }
            set(value) {
                prefs.put("push_url",value)
            }
        var appId : String
            get() {
                return prefs.getString("app_id") ?: ""
            }
            set(value) {
                prefs.put("app_id",value)
            }
        var username : String
            get() {
                return prefs.getString("username") ?: ""
            }
            set(value) {
                prefs.put("username",value)
            }
    }
}
