/*
 * Wraps nullable strings and numbers in OkHttp request bodies typed text/plain, turning null into
 * an empty body rather than failing.
 */
package com.alletia.skotlinextensions

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

val String?.requestBody: RequestBody
    get() {
        return (this ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
    }

val Int?.requestBody: RequestBody
    get() {
        // Numbers are sent as their toString text, so 2.5 is sent as "2.5".
        return (this?.toString() ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
    }

val Double?.requestBody: RequestBody
    get() {
        return (this?.toString() ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
    }

val Float?.requestBody: RequestBody
    get() {
        return (this?.toString() ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
    }
