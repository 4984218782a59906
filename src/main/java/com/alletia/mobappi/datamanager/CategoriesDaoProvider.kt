/*
 * Supplies the categories DAO from the shared AirlaunchDB instance each time it is invoked.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchDB
import com.alletia.mobappi.datamanager.room.airlaunch.dao.CategoriesDao

object CategoriesDaoProvider : () -> CategoriesDao {
    override fun invoke() = AirlaunchDB.db.categoriesDao()
}
