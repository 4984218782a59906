/*
 * Room access to the notifications table, with reads sorted newest first by the airlaunchDate text
 * column as LiveData, a suspend list or single-row lookups. Writes replace rows that share an id.
 * deleteOldNotificacions uses LIMIT -1 OFFSET max, so with 60 rows and max 50 the 10 oldest rows
 * are removed.
 */
package com.alletia.ssignalconfig.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.alletia.ssignalconfig.model.AirlaunchNotification

@Dao
interface NotificationsDao {

    @Query("SELECT * FROM notifications ORDER BY airlaunchDate DESC")
    fun getAllLive() : LiveData<List<AirlaunchNotification>>

    @Query("SELECT * FROM notifications ORDER BY airlaunchDate DESC")
    suspend fun getAll() : List<AirlaunchNotification>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM notifications ORDER BY airlaunchDate DESC limit 1")
    fun getLastNotificacio() : AirlaunchNotification?

    @Query("SELECT * FROM notifications Where id = :id limit 1")
    fun get(id: String) : AirlaunchNotification?

    @Query("UPDATE notifications SET isNew = 0")
    suspend fun markAllAsRead()

    /**
     * REPLACE overwrites a stored row with the same id, so saving a fetched notification again
     * also resets its isNew to the incoming value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(notifications: List<AirlaunchNotification>)

    @Delete
    fun delete(notifications: List<AirlaunchNotification>)

    /**
     * Only rows whose id already exists are changed; REPLACE settles any constraint conflict the
     * update raises.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(notifications: List<AirlaunchNotification>)

    // Keeps only the newest `max` notifications
    @Query("DELETE FROM notifications WHERE id IN (SELECT id FROM notifications ORDER BY airlaunchDate DESC limit -1 offset :max)")
    fun deleteOldNotificacions(max: Int)
}
