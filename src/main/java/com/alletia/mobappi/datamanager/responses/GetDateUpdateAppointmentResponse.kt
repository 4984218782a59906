/*
 * Holds an appointment id with an integer status returned after an update.
 */
package com.alletia.mobappi.datamanager.responses

data class GetDateUpdateAppointmentResponse(
        val idDate: Int,
        val status: Int
) : BaseResponse()
