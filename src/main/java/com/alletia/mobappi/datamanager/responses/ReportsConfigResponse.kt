/*
 * Carries a single hasCategories flag as a BaseResponse subtype.
 */
package com.alletia.mobappi.datamanager.responses

data class ReportsConfigResponse(
    val hasCategories: Boolean
) : BaseResponse()
