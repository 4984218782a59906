/*
 * Gives any response, even a null one, a message to show, falling back to a default error string.
 */
@file:JvmName("BaseResponseKt")

package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiApplication

val BaseResponse?.safeMessage: String
    get() = this?.message ?: MobappiApplication.app.getString(R.string.ws_error_message_default)

/**
 * Shows the same value to Java as safeMessageOf.
 */
@JvmName("safeMessageOf")
fun BaseResponse?.getSafeMessage() = safeMessage
