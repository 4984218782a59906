/*
 * Returns the app's default web-service error string, read from resources on every call.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiApplication

object DefaultErrorProvider : () -> String {
    override fun invoke() = MobappiApplication.app.getString(R.string.ws_error_message_default)
}
