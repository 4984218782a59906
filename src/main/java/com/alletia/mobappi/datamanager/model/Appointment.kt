/*
 * Describes one appointment in a category, keeping its date as text that is parsed on demand.
 */
package com.alletia.mobappi.datamanager.model

import com.alletia.skotlinextensions.toDate
import java.util.Date

data class Appointment(
        val id: Int,
        val strDesc: String,
        val idCat: Int,
        val strDate: String,
        val strTitleCat: String?,
        var status: Int,
        val idUser: Int?,
        val strName: String?,
        val strPhone: String?
) {
    /**
     * Parses strDate with the pattern yyyy-MM-dd HH:mm:ss and returns the current time when
     * parsing yields null.
     */
    fun getStrDateObject(): Date {
        return strDate.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
    }
}
