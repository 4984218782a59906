/*
 * Gson-mapped module flag in which the JSON key "strId" fills id. It defaults to inactive with an
 * empty id.
 */
package com.alletia.mobappi.objects

import com.google.gson.annotations.SerializedName

class ModuleConfig {
    var isActive: Boolean = false
    @SerializedName("strId") var id = ""

    override fun toString(): String {
        return "ModuleConfig(isActive=$isActive, id='$id')"
    }
}
