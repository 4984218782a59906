/*
 * Wraps a notification list from a response, so callers of getArray never receive null.
 */
package com.alletia.mobappi.datamanager.responses.airlaunch

import com.alletia.mobappi.datamanager.responses.BaseResponse
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification

class NewNotificationResponse : BaseResponse() {
    private var arrayNotification: MutableList<AirlaunchNotification>? = null

    fun getArray(): MutableList<AirlaunchNotification> {
        // The empty list is new on each call and is not stored, so items added to it do not reach
        // the response.
        return if (arrayNotification == null) {
            mutableListOf()
        } else {
            arrayNotification!!
        }
    }
}
