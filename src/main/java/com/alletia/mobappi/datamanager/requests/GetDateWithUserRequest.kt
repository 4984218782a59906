/*
 * Holds a user id, and the new-appointment request extends it.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateWithUserRequest(val idUser:Int, idSection:Int
) : BaseRequest(idSection)
