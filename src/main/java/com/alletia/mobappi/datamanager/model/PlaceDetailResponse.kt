/*
 * Full detail of one place as a BaseResponse subclass: mail and phone lists, coordinates, address
 * parts, title, URL and category id.
 */
package com.alletia.mobappi.datamanager.model

import com.alletia.mobappi.datamanager.responses.BaseResponse

data class PlaceDetailResponse(
    val arrayMail: List<ArrayMail>,
    val arrayPhone: List<ArrayPhone>,
    val id: Int,
    val lat: Double,
    val lon: Double,
    val strAddress: String,
    val strCP: String,
    val strCity: String,
    val strTitle: String,
    val strUrl: String,
    val catId: Int
) : BaseResponse()
