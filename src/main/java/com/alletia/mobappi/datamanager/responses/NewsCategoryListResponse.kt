/*
 * Holds a server reply with a total count and a list of news categories.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.NewsCategory

data class NewsCategoryListResponse(
        val total: Int,
        val array: List<NewsCategory>
) : BaseResponse()
