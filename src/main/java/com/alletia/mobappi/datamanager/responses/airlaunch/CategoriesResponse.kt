/*
 * Wraps a category list from a response; getArray returns it, or a new empty list when the field
 * was never set.
 */
package com.alletia.mobappi.datamanager.responses.airlaunch

import com.alletia.mobappi.datamanager.responses.BaseResponse
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory

class CategoriesResponse : BaseResponse() {
    private var arrayCategory: MutableList<AirlaunchCategory>? = null

    fun getArray(): MutableList<AirlaunchCategory> = arrayCategory ?: mutableListOf()
}
