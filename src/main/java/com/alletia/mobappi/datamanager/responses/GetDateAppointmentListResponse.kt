/*
 * Holds a server reply carrying a total count and a list of appointments.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Appointment

data class GetDateAppointmentListResponse(
        val total: Int,
        val arrayDates: List<Appointment>
) : BaseResponse()
