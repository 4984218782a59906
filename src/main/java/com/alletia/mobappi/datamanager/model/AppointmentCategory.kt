/*
 * Immutable value holder; generated equality and hashing compare all five properties.
 */
package com.alletia.mobappi.datamanager.model

data class AppointmentCategory(
    val id: Int,
    val strTitle: String,
    val strUrl: String,
    val order: Int,
    val strUrlImg: String
)
