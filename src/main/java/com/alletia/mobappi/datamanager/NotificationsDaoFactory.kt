/*
 * Supplies the notifications DAO of the shared AirlaunchDB database as a () -> NotificationsDao
 * factory.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchDB
import com.alletia.mobappi.datamanager.room.airlaunch.NotificationsDao

internal object NotificationsDaoFactory : () -> NotificationsDao {
    override fun invoke(): NotificationsDao {
        return AirlaunchDB.db.notificationsDao()
    }
}
