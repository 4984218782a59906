/*
 * Request payload of a language plus a token that defaults to the stored app id.
 */
package com.alletia.ssignalconfig

data class AirlaunchCategoriesRequest (
        val strLang: String,
        val strToken: String = AirlaunchPrefs.appId
)
