/*
 * Handles the Retrofit result of a categories request: a background coroutine marks notifications
 * read and saves every returned category as selected, then reports to the loader's listener on the
 * main thread.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.airlaunch.CategoriesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoriesCallback(private val loader: CategoriesLoader) :
    Callback<CategoriesResponse?> {

    override fun onFailure(call: Call<CategoriesResponse?>, t: Throwable) {
        // A cancelled call ends silently; any other failure reports error true with the default
        // message.
        if (!call.isCanceled) {
            GlobalScope.launch(Dispatchers.Main) {
                loader.listener?.invoke(true, defaultError)
            }
        }
    }

    override fun onResponse(
        call: Call<CategoriesResponse?>,
        response: Response<CategoriesResponse?>
    ) {

        // With no dispatcher this runs on Dispatchers.Default, so the marking and saving happen
        // off the main thread before the listener is posted back.
        GlobalScope.launch {
            markAllNotificationsAsRead()
            // A null body, as a non-success status gives, skips saving and passes the default
            // error to the listener.
            response.body()?.also {
                it.getArray().map { it.isSelected = true }
                saveCategories(it.getArray())
                GlobalScope.launch (Dispatchers.Main) {
                    // Success is signalled as error false with an empty message.
                    loader.listener?.invoke(false, "")
                }
            } ?: GlobalScope.launch(Dispatchers.Main) {
                loader.listener?.invoke(true, defaultError)
            }
        }
    }
}
