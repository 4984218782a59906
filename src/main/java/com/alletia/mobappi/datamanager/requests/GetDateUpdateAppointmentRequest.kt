/*
 * Adds an integer status to the date-id request it extends.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateUpdateAppointmentRequest(
    val status: Int,
    idDate: Int,
    idSection: Int
) : GetDateWithAppointmentRequest(idDate, idSection)
