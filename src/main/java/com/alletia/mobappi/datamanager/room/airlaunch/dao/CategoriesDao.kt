/*
 * Declares Room access to category rows: replacing inserts, deletes, full and live reads, a count,
 * wholesale replacement and updates to the selection flag.
 */
package com.alletia.mobappi.datamanager.room.airlaunch.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory

@Dao
interface CategoriesDao {
    /**
     * A row whose id already exists replaces the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: AirlaunchCategory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<AirlaunchCategory>)

    @Delete
    fun delete(vararg items: AirlaunchCategory)

    @Delete
    fun delete(items: List<AirlaunchCategory>)

    @Query("SELECT * FROM airlaunchcategory")
    fun getAll(): MutableList<AirlaunchCategory>

    @Query("SELECT * FROM airlaunchcategory")
    fun getAllLive(): LiveData<List<AirlaunchCategory>>

    @Query("SELECT * FROM airlaunchcategory WHERE id == :id LIMIT 1")
    fun getFromId(id: Int): AirlaunchCategory?

    @Query("SELECT COUNT(id) FROM airlaunchcategory")
    fun getCount(): Int

    /**
     * Runs empty and then insert in one transaction, so no other reader sees the table half
     * replaced, and if insert fails the delete is rolled back too.
     */
    @Transaction
    fun replaceAllWith(items: List<AirlaunchCategory>) {
        empty()
        insert(items)
    }

    @Query("DELETE FROM airlaunchcategory")
    fun empty()

    @Query("UPDATE airlaunchcategory SET isSelected = :selection")
    fun selectAll(selection: Boolean)

    /**
     * Changes only the row whose id matches; an unknown id updates nothing.
     */
    @Query("UPDATE airlaunchcategory SET isSelected = :selection WHERE id == :id")
    fun selectCategory(id: String, selection: Boolean)


}
