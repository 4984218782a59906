/*
 * Adds category, date and description values to the user-id request it extends.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateNewAppointmentRequest(
    val idCat: Int,
    val strDate: String,
    val strDesc: String,
    idUser:Int,
    idSection: Int
) : GetDateWithUserRequest(idUser, idSection)
