/*
 * Holds phone, name, pin and mail strings along with a section id.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateNewUserRequest(
    val strPhone:String,
    val strName:String,
    val strPin:String,
    val strMail:String,
    idSection:Int
) : BaseRequest(idSection)
