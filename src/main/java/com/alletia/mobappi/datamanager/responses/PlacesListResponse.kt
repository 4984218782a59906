/*
 * Wraps a mutable list of PlaceListItem entries as a BaseResponse subtype.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.PlaceListItem

data class PlacesListResponse(
    val array: MutableList<PlaceListItem>
) : BaseResponse()
