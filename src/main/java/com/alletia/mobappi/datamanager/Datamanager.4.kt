package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.NewsCategory
import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.CategoriesListRequest
import com.alletia.mobappi.datamanager.requests.NewsNewsListRequest
import com.alletia.mobappi.datamanager.responses.NewsCategoryListResponse
import com.alletia.mobappi.datamanager.responses.NewsConfigResponse
import com.alletia.mobappi.datamanager.responses.NewsNewsListResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal fun markAllNotificationsAsRead(){
    // runBlocking blocks the calling thread until the DAO call finishes.
    runBlocking {
        getNotificationsDao().markAllAsRead()
    }
}

internal fun saveNotifications(notifications:List<AirlaunchNotification>){
    // Blocks the caller until the notifications are saved.
    runBlocking {
        getNotificationsDao().save(notifications)
    }
}

internal fun saveCategories(categories:List<AirlaunchCategory>){
    // Blocks the caller until the categories are inserted.
    runBlocking {
        getCategoriesDao().insert(categories)
    }
}

/**
 * Loads the news configuration of the given module. The listener's first argument
 * is true when the response is ok.
 */
internal fun newsConfig(moduleId:Int, listener:(Boolean,String,NewsConfigResponse?) -> Unit): Job {
    // GlobalScope ties this to no screen's lifetime; the caller must cancel the returned Job to
    // drop the result.
    return GlobalScope.launch {
        var response:NewsConfigResponse? = null
        try{
            // When no menu item has this moduleId, no request is sent and the listener gets a null
            // response.
            val module = getMenuConfig().menuItems.find{ it.id == moduleId}
            module?.let{module ->
                val apiCall = getMobappiService( module.urlWS )
                    .newsConfig(BaseRequest(idModule = module.id))
                // execute() blocks this background coroutine; body() is null for a non-success
                // HTTP status, which ends up as a null response.
                response = apiCall.execute().body()
            }
        } catch(e: Exception){
            // Exceptions are logged and swallowed, so the listener only sees them as a null
            // response.
            elog(e, tag = "SNews")
        }
        // The listener always runs on the main thread; its flag means success here, the opposite
        // of the list loaders.
        launch(Dispatchers.Main){
             listener(
                 response != null && response!!.isOk(),
                 getSafeMessage(response),
                 response)
        }
    }

}

/**
 * Loads the news categories of the given module. The listener's first argument
 * is true when the request failed.
 */
internal fun newsCategoryList(idCategory:Int,page:Int, offset:Int, moduleId:Int, listener:(Boolean,String,List<NewsCategory>?) -> Unit): Job {
    return GlobalScope.launch {
        var response:NewsCategoryListResponse? = null
        try{
            val module = getMenuConfig().menuItems.find{ it.id == moduleId}
            module?.let{module ->
                val apiCall = getMobappiService( module.urlWS )
                    .newsCategoriesList(
                        CategoriesListRequest(
                            idCategory = idCategory,
                            page = page,
                            idParentCategory = idCategory,
                            order = offset,
                            idModule = module.id)
                    )
                response = apiCall.execute().body()
            }
        } catch(e: Exception){
            elog(e, tag = "Datamanager")
        }

        launch(Dispatchers.Main){
            // Any missing response counts as an error, including an unknown moduleId, not only a
            // response that is not ok.
            val err = response == null || !response!!.isOk()
            val msg = getSafeMessage(response)
            listener(err, msg, response?.array)
        }
    }
}

/**
 * Loads the news of the given category. The listener's first argument
 * is true when the request failed.
 */
internal fun newsNewsList(idCategory:Int,page:Int,offset:Int,moduleId:Int, listener:(Boolean,String,List<NewsNew>?) -> Unit): Job {
    return GlobalScope.launch {
        var response:NewsNewsListResponse? = null
        try{
            val module = getMenuConfig().menuItems.find{ it.id == moduleId}
            module?.let{module ->
                val apiCall = getMobappiService( module.urlWS )
                    .newsNewsList(
                        NewsNewsListRequest(
                            idCategory = idCategory,
                            page = offset,
                            limit = page,
                            idModule = module.id)
                    )
                response = apiCall.execute().body()
            }
        } catch(e: Exception){
            elog(e, tag = "Datamanager")
        }
        // Runs on the main thread even when the module is missing or the call threw; then the
        // response is null, the flag is true and the list is null.
        launch(Dispatchers.Main){
            val err = response == null || !response!!.isOk()
            val msg = getSafeMessage(response)
            listener(err, msg, response?.array)
        }
    }
}
