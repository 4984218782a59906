/*
 * Holds one place id and passes the section id to the base.
 */
package com.alletia.mobappi.datamanager.requests

open class PlacesDetailRequest(
	val pid:Int,
	idSection:Int
) : BaseRequest(idSection)
