/*
 * Base for these responses: result starts as KO, and isOk is true only when it is exactly OK.
 */
package com.alletia.mobappi.datamanager.responses

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    open var result: String = "KO"
    /**
     * Filled from the JSON key strMsg.
     */
    @SerializedName("strMsg")
    open var message: String? = null

    val isOk: Boolean
        get() = "OK" == result

    override fun toString(): String {
        return "BaseResponse(result='$result', message=$message)"
    }
}
