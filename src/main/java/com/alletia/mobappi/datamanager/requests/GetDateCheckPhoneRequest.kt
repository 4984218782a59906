/*
 * Holds a phone string and passes the section id to the base.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateCheckPhoneRequest(val strPhone:String, idSection:Int) : BaseRequest(idSection)
