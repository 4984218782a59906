/*
 * Holds a category id and four bounds that default to zero, with forceresults defaulting to true.
 * Because idSection comes last with no default, callers that omit the bounds must pass it as a
 * named argument.
 */
package com.alletia.mobappi.datamanager.requests

open class PlacesListRequest(
	val catid:Int,
	val latsup:Int = 0,
	val lonsup:Int = 0,
	val latinf:Int = 0,
	val loninf:Int = 0,
	val forceresults:Boolean = true,
	idSection:Int
) : BaseRequest(idSection)
