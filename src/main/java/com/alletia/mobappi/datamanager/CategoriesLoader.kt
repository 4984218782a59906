/*
 * Starts an asynchronous categories fetch for the device's language and hands the result to a
 * CategoriesCallback, which reports back through the nullable listener.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.airlaunch.CategoriesRequest
import java.util.Locale

class CategoriesLoader(internal val listener: ((error: Boolean, errorMsg: String) -> Unit)?) {

    fun run() {

        val request = CategoriesRequest(strLang = Locale.getDefault().language)
        pushService.categoryList(request)
            .enqueue(CategoriesCallback(this))
    }
}
