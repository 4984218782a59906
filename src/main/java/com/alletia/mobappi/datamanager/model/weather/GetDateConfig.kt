package com.alletia.mobappi.datamanager.model.weather

/**
 * The appointment module's settings (its config call), kept in MPreferences.getDateConfig.
 */
data class GetDateConfig(
    val strTimetable: String = "",
    val hasCategories: Boolean = false
)
