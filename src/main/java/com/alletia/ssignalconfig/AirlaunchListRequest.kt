/*
 * Base request fields plus a filter that defaults to all; the token comes from the stored app id.
 */
package com.alletia.ssignalconfig

data class AirlaunchListRequest(
        val strDate:String,
        val strToken: String = AirlaunchPrefs.appId,
        val strLang: String,
        val sdid: String,
        val strFilter: String = "all",
        val strPlatform: String = "android"
)
