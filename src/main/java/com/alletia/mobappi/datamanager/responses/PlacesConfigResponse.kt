/*
 * Carries filter and search availability flags, the latInf, latSup, lonInf and lonSup coordinates,
 * and two pin image URL strings.
 */
package com.alletia.mobappi.datamanager.responses

data class PlacesConfigResponse(
    val isFilterAvailable: Boolean,
    val isSearchAvailable: Boolean,
    val latInf: Double,
    val latSup: Double,
    val lonInf: Double,
    val lonSup: Double,
    val strUrlPinFavImg: String,
    val strUrlPinImg: String
) : BaseResponse()
