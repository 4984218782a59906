@file:JvmName("WebViewActivityKt")

package com.alletia.mobappi.activities

/**
 * Extra keys shared by open and by the activity's lazy readers.
 */
const val KEY_URL = "url"
const val KEY_TITLE = "title"
