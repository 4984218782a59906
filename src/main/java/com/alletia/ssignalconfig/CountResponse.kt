package com.alletia.ssignalconfig

import com.google.gson.annotations.SerializedName

/**
 * The server's count of new notifications, sent as "total"; 0 when absent.
 */
class CountResponse(val result: String = "KO", @SerializedName("total") val count: Int = 0)
