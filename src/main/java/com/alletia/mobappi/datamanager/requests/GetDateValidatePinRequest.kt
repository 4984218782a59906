/*
 * Holds a user id and a pin string, plus the inherited base fields.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateValidatePinRequest(val idUser:Int, val strPin:String, idSection:Int) : BaseRequest(idSection)
