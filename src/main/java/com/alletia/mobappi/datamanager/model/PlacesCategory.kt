/*
 * Place category with a sort order, title and pin image URL.
 */
package com.alletia.mobappi.datamanager.model

data class PlacesCategory(
    val id: Int,
    val order: Int,
    val strTitle: String,
    val strUrlPinImg: String
)
