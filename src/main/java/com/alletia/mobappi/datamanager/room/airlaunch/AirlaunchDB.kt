/*
 * Defines the Room database that holds notification and category tables in one file, and exposes
 * one shared instance; callers reach each table through its DAO getter.
 */
package com.alletia.mobappi.datamanager.room.airlaunch

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.alletia.mobappi.datamanager.room.airlaunch.dao.CategoriesDao
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.objects.MobappiApplication

@Database(
    entities = [AirlaunchNotification::class, AirlaunchCategory::class],
    version = 5,
    exportSchema = false
)
abstract class AirlaunchDB : RoomDatabase() {
    companion object {
        /**
         * Built when the companion first initializes, which reads the application context then; a
         * version change drops and recreates the tables, losing stored rows.
         */
        val db = Room
            .databaseBuilder(MobappiApplication.app, AirlaunchDB::class.java, "airlaunchDB.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    abstract fun notificationsDao(): NotificationsDao
    abstract fun categoriesDao(): CategoriesDao
}
