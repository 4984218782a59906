/*
 * Request payload whose token defaults to the stored app id at construction.
 */
package com.alletia.ssignalconfig

data class AirlaunchBaseRequest(
        val strDate:String,
        val strToken: String = AirlaunchPrefs.appId,
        val strLang: String,
        val sdid: String,
        val strPlatform: String = "android"
)
