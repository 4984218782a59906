/*
 * Provides one Room database that stores notification entities. It is built lazily on the first
 * request and reused after that.
 */
package com.alletia.ssignalconfig

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alletia.ssignalconfig.dao.NotificationsDao
import com.alletia.ssignalconfig.model.AirlaunchNotification

@Database(
        entities = [AirlaunchNotification::class],
        version = 2
)

abstract class AirlaunchDB : RoomDatabase() {
    abstract fun notificationsDao(): NotificationsDao
    companion object {

        /**
         * Cached instance shared by every caller in the process.
         */
        private var db : AirlaunchDB?= null

        @Synchronized
        fun getDatabase(context: Context) : AirlaunchDB {
            if (db == null) {
                // When the schema version changes and no migrations exist, Room drops and rebuilds
                // the tables, so stored notifications are lost.
                db = Room.databaseBuilder(context, AirlaunchDB::class.java, "ssignalconfigDB.db")
                        .fallbackToDestructiveMigration()
                        .build()
            }
            return db!!
        }
    }
}
