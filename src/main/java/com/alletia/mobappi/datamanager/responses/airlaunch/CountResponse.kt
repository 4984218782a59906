/*
 * Exposes the private total as a read-only count; total starts at zero.
 */
package com.alletia.mobappi.datamanager.responses.airlaunch

import com.alletia.mobappi.datamanager.responses.BaseResponse

open class CountResponse : BaseResponse() {
    private val total: Int = 0

    val count: Int
        get () {
            return total
        }
}
