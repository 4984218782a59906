/*
 * Holds a server reply listing appointment categories, with a total count beside the list.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.AppointmentCategory

data class GetDateAppointmentCategoriesResponse(
        val total: Int,
        val array: List<AppointmentCategory>
) : BaseResponse()
