/*
 * Carries the token and language for a categories request.
 */
package com.alletia.mobappi.datamanager.requests.airlaunch

data class CategoriesRequest(
        val strToken: String = "YOUR_AIRLAUNCH_TOKEN",

        val strLang: String
)
