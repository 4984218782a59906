package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.datamanager.model.PlaceListItem
import com.alletia.mobappi.datamanager.model.PlacesCategory
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.PlacesDetailRequest
import com.alletia.mobappi.datamanager.requests.PlacesListRequest
import com.alletia.mobappi.datamanager.responses.PlacesCategoryListResponse
import com.alletia.mobappi.datamanager.responses.PlacesConfigResponse
import com.alletia.mobappi.datamanager.responses.PlacesListResponse
import com.alletia.mobappi.datamanager.responses.getSafeMessage
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Configuración para la sección Places
 */
fun getPlacesConfig(moduleId: Int, listener: (error: Boolean, errorMessage: String?, response: PlacesConfigResponse?) -> Unit) = GlobalScope.launch {
	var response: PlacesConfigResponse? = null

	try {
		// If no menu item has this moduleId, no request is made and the listener reports an error
		// with a null response.
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		// execute() is a blocking call; this coroutine runs on GlobalScope's default dispatcher,
		// not the main thread, and is not cancelled with any screen.
		response = menuItem?.let { getMobappiService(it.urlWS).placesConfig(BaseRequest(it.id)).execute().body() }
	} catch (e: Exception) {
		// Exceptions are logged and swallowed so the listener is still called below.
		e.elog(logTag = "SPlaces")
	}

	// The listener always runs on the main thread, exactly once, whether the request succeeded,
	// failed or threw.
	launch(Dispatchers.Main) {
		// Error is true unless a body arrived and reports isOk(); with no body (unknown moduleId,
		// failed call or exception) the message falls back to getDefaultError().
		listener(response?.isOk() != true, response?.let { it.getSafeMessage() } ?: getDefaultError(), response)
	}
}

/**
 * Lista maestra de categorías para places
 */
fun getPlacesCategories(moduleId: Int, listener: (error: Boolean, errorMessage: String?, response: List<PlacesCategory>) -> Unit) = GlobalScope.launch {
	var response: PlacesCategoryListResponse? = null

	try {
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		response = menuItem?.let {getMobappiService(it.urlWS).placesCategories(BaseRequest(it.id)).execute().body()}
	} catch (e: Exception) {
		e.elog(logTag = "SPlaces")
	}

	launch(Dispatchers.Main) {
		// On error the listener gets an empty list, never null, so callers need no null check.
		listener(response?.isOk() != true, response?.let {it.getSafeMessage()} ?: getDefaultError(), response?.array ?: emptyList())
	}
}

/**
 * Listado maestro de Places. Para mayor información e detalle, Utilizar getPlaceDetail()
 */
fun getPlacesList(moduleId: Int, catId: Int, listener: (error: Boolean, errorMessage: String?, response: List<PlaceListItem>) -> Unit) = GlobalScope.launch {
	var response: PlacesListResponse? = null

	try {
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		response = menuItem?.let { getMobappiService(it.urlWS).placesList(PlacesListRequest(catId = catId, moduleId = it.id)).execute().body() }
	} catch (e: Exception) {
		e.elog(logTag = "SPlaces")
	}

	launch(Dispatchers.Main) {
		listener(response?.isOk() != true, response?.let {it.getSafeMessage()} ?: getDefaultError(), response?.array ?: emptyList())
	}
}

/**
 * Obtiene el detalle de UN place (normalmente usado al pinchar en un item de la lista de getPlacesList())
 */
fun getPlaceDetail(moduleId: Int, id: Int, listener: (error: Boolean, errorMessage: String?, response: PlaceDetailResponse?) -> Unit) = GlobalScope.launch {
	var response: PlaceDetailResponse? = null

	try {
		val menuItem = getMenuConfig().menuItems.find {it.id == moduleId}
		// The detail request sends the menu item's id as moduleId, which equals the moduleId
		// argument because of the find above.
		response = menuItem?.let { getMobappiService(it.urlWS).placesDetail(PlacesDetailRequest(id, moduleId = it.id)).execute().body() }
	} catch (e: Exception) {
		e.elog(logTag = "SPlaces")
	}

	launch(Dispatchers.Main) {
		listener(response?.isOk() != true, response?.let {it.getSafeMessage()} ?: getDefaultError(), response)
	}
}
