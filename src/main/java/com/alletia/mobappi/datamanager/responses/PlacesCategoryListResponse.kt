/*
 * Wraps a mutable list of PlacesCategory items as a BaseResponse subtype.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.PlacesCategory

data class PlacesCategoryListResponse(
    val array: MutableList<PlacesCategory>
) : BaseResponse()
