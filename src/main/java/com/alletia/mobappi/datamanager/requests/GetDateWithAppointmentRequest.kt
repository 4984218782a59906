/*
 * Holds one date id, and the update-status request extends it.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateWithAppointmentRequest(val idDate:Int, idSection:Int
) : BaseRequest(idSection)
