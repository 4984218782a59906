package com.alletia.mobappi.datamanager

import androidx.lifecycle.LiveData

import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification

/**
 * Receives the stored notifications as LiveData. The value may be null, so receivers must check
 * before observing.
 */
interface NotificationsLiveListener {

    fun onReceived(notifications: LiveData<List<AirlaunchNotification>>?): Unit
}
