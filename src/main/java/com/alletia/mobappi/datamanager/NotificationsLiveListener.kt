package com.alletia.mobappi.datamanager

import androidx.lifecycle.LiveData

import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification

/**
 * Receives the stored notifications as LiveData.
 */
interface NotificationsLiveListener {

    fun onReceived(notifications: LiveData<List<AirlaunchNotification>>): Unit
}
