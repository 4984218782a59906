/*
 * Holds app-wide feature switches and settings for the analytics modules, read from a
 * configuration response, on top of the base result fields.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.objects.ModuleConfig

class AppConfiguration : BaseResponse() {
    /**
     * Starts true, unlike the other switches, which start false.
     */
    var appEnabled = true
    var statusVisible: Boolean = false
    var smodRateReminder: Boolean = false
    var smodSocialSharing: Boolean = false
    var smodStats: Boolean = false

    var flurry: ModuleConfig = ModuleConfig()

    var googleAnalytics: ModuleConfig = ModuleConfig()

    var movingtracksEnabled:Boolean = false

    /**
     * Labels itself ConfigResponse and appends the base class's result and message.
     */
    override fun toString(): String {
        return "ConfigResponse(appEnabled=$appEnabled, statusVisible=$statusVisible, smodRateReminder=$smodRateReminder, smodSocialSharing=$smodSocialSharing, smodStats=$smodStats, flurry=$flurry, googleAnalytics=$googleAnalytics, movingtracksEnabled=$movingtracksEnabled) ${super.toString()}"
    }

}
