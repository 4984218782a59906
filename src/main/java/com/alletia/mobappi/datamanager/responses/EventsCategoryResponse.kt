/*
 * Wraps the list of event categories alongside the base result fields.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.EventsCategory

data class EventsCategoryResponse(
        val array: List<EventsCategory>
) : BaseResponse()
