/*
 * Wraps a mutable list of ReportCategory items as a BaseResponse subtype.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.ReportCategory

data class ReportsCategoryResponse(
    val array: MutableList<ReportCategory>
) : BaseResponse()
