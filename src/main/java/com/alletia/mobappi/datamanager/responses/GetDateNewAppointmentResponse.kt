/*
 * Holds the server's reply to a new appointment: its id and the appointment.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Appointment

data class GetDateNewAppointmentResponse(val id: Int, val date: Appointment) : BaseResponse()
