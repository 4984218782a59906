package com.alletia.mobappi.helpers

import android.content.Context
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.tools.KPreferences

class AirlaunchPrefs : KPreferences() {

    override val appContext: Context
        get() = MobappiApplication.app

    override val preferencesName: String
        get() = "AirlaunchPrefs"

    companion object {
        /**
         * One shared instance backs the static accessors, stored in the same "AirlaunchPrefs" file as
         * com.alletia.ssignalconfig.AirlaunchPrefs, so both read what either writes.
         */
        private val prefs = AirlaunchPrefs()

        /**
         * Reads return an empty string when the key was never written.
         */
        var sdid: String
            get() = prefs.getString("sdid") ?: ""
            set(value) {
                prefs.put("sdid", value)
            }

        var lastUpdate: String
            get() = prefs.getString("lastUpdate") ?: ""
            set(value) {
                prefs.put("lastUpdate", value)
            }
    }
}
