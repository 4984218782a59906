/*
 * Wraps the agenda's event list and is open so other responses can extend it.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.objects.events.SEvent

open class AgendaListResponse(
  val array: List<SEvent>
) : BaseResponse()
