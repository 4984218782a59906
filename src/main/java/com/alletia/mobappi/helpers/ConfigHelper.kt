/*
 * Top-level app configuration: lazily built keys and base URL, plus appConfig and menuConfig,
 * whose setters also save each new value into MPreferences so the cache stays current.
 */
package com.alletia.mobappi.helpers

import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration

val FLURRY_KEY: String by lazy {
    "YOUR_FLURRY_KEY"
}

val AIRLAUNCH_TOKEN: String by lazy {
    "YOUR_AIRLAUNCH_TOKEN"
}

val URL_BASE: String by lazy {
    // A JVM system property named mobappi.url_base overrides the default endpoint; it is read
    // once, on first access.
    System.getProperty("mobappi.url_base") ?: "https://app.example/api/"
}

var appConfig: AppConfiguration = AppConfiguration()
    set(value) {
        field = value
        MPreferences.cachedAppConfiguration = value
    }
/**
 * Unlike appConfig, which starts as a fresh AppConfiguration, menuConfig starts from the cached
 * copy.
 */
var menuConfig: MenuConfiguration = MPreferences.cachedMenuConfiguration
    set(value) {
        field = value
        MPreferences.cachedMenuConfiguration = value
    }
