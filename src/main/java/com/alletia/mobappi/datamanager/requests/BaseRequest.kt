/*
 * Holds the device, language, density and section fields that every request subclass inherits.
 */
package com.alletia.mobappi.datamanager.requests

import com.alletia.mobappi.objects.MobappiApplication
import java.util.Locale

open class BaseRequest(var idSection:Int? = null) {
    val dev  = "phone"
    val os   = "android"
	val ver = "3.0.4"
    val lang = Locale.getDefault().language
	/**
	 * Thresholds are checked from highest down, so a density of 2.625 yields xhdpi, and anything
	 * below 1 falls to ldpi.
	 */
	val screen = MobappiApplication.app.resources.displayMetrics.density.let {
		when {
			it >= 4.0 -> "xxxhdpi"
			it >= 3.0 -> "xxhdpi"
			it >= 2.0 -> "xhdpi"
			it >= 1.5 -> "hdpi"
			it >= 1 -> "mdpi"
			else -> "ldpi"
		}
	}
	val token = "YOUR_API_TOKEN"

}
