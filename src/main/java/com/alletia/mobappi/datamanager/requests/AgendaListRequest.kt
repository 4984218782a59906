/*
 * Holds a year and a category id that defaults to null, plus the inherited base fields.
 */
package com.alletia.mobappi.datamanager.requests

open class AgendaListRequest(val year:Int, val catid:Int? = null, idSection:Int) : BaseRequest(idSection)
