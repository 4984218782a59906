/*
 * Holds one event id on top of the inherited base fields.
 */
package com.alletia.mobappi.datamanager.requests

open class EventDetailRequest(val eid:Int, idSection:Int
) : BaseRequest(idSection)
