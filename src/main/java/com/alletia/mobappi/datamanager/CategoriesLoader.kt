package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.airlaunch.CategoriesRequest
import java.util.Locale

/**
 * A null listener still fetches and saves categories, but reports nothing.
 */
class CategoriesLoader(internal val listener: ((error: Boolean, errorMsg: String) -> Unit)?) {

    fun run() {

        // The device default locale is read per run, so a locale change applies on the next load.
        val locale = Locale.getDefault()
        val languageKey = locale.language
        val request = CategoriesRequest(strLang = languageKey)
        pushService.categoryList(request)
            .enqueue(CategoriesCallback(this))
    }
}
