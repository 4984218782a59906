/*
 * Declares Room queries on notification rows: bulk save, update and delete, reads ordered newest
 * first by the date string, lookup by id, marking all as read, and trimming to a maximum count.
 */
package com.alletia.mobappi.datamanager.room.airlaunch

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface NotificationsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(notifications: List<AirlaunchNotification>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(notifications: List<AirlaunchNotification>)

    @Delete
    fun delete(notifications: List<AirlaunchNotification>)

    /**
     * Order comes from comparing date as text, so newest first holds only when the date strings
     * sort chronologically.
     */
    @Query("SELECT * FROM AirlaunchNotification ORDER BY date DESC")
    fun getGetAll(): MutableList<AirlaunchNotification>

    @Query("SELECT * FROM AirlaunchNotification ORDER BY date DESC")
    fun getGetAllLive(): LiveData<List<AirlaunchNotification>>

    @Query("SELECT * FROM AirlaunchNotification WHERE id == :id")
    fun get(id: String): AirlaunchNotification?

    @Query("SELECT * FROM AirlaunchNotification ORDER BY date DESC LIMIT 1")
    fun getLastNotificacio(): AirlaunchNotification?

    @Query("UPDATE  AirlaunchNotification SET isNew = 0")
    fun markAllAsRead()

    /**
     * Keeps the max rows that come first by date descending and deletes the rest; for example,
     * with 12 rows and max 10, the two lowest dates go, and max 0 removes every row.
     */
    @Query("DELETE FROM AirlaunchNotification WHERE id NOT IN (SELECT id FROM AirlaunchNotification ORDER BY date DESC LIMIT :max)")
    fun deleteOldNotificacions(max: Int)

}
