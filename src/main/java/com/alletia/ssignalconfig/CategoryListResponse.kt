package com.alletia.ssignalconfig

import com.alletia.ssignalconfig.model.AirlaunchCategory

/**
 * The push server's categories; result is "OK" on success, strMsg tells why not.
 */
class CategoryListResponse(
    val result: String = "KO",
    val strMsg: String? = null,
    val arrayCategory: List<AirlaunchCategory>? = null
)
