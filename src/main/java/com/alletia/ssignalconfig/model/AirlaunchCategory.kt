/*
 * A Gson-mapped category: a numeric id and a title read from the strTitle key.
 */
package com.alletia.ssignalconfig.model

import com.google.gson.annotations.SerializedName

data class AirlaunchCategory(
    var id: Int,
    @SerializedName("strTitle") var title: String)
