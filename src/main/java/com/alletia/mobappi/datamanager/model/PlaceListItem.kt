/*
 * Compact place record: id, category id, coordinates, address, city and title.
 */
package com.alletia.mobappi.datamanager.model

data class PlaceListItem(
    val id: Int,
    val catid: Int,
    val lat: Double,
    val lon: Double,
    val strAddress: String,
    val strCity: String,
    val strTitle: String
)
