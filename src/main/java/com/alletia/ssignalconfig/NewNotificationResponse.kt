/*
 * Holds a result code and a notification list. isOk is true only for the exact string "OK", and
 * getArray returns a fresh empty list instead of null.
 */
package com.alletia.ssignalconfig

import com.alletia.ssignalconfig.model.AirlaunchNotification

class NewNotificationResponse {

    private var result:String = "KO"
    private var arrayNotification:MutableList<AirlaunchNotification>? = null

    fun isOk():Boolean = "OK" == result

    fun getArray():MutableList<AirlaunchNotification> = arrayNotification?: mutableListOf()

    override fun toString(): String {
        return "NewNotificationResponse(result=$result, arrayNotification=$arrayNotification)"
    }
}
