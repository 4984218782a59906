/*
 * Holds the detail of one news item: id, title, date, content, its URL and a comments feed URL.
 */
package com.alletia.mobappi.datamanager.responses

open class NewsNewDetailResponse(
        val id: Int,
        val strContent: String,
        val strDate: String,
        val strTitle: String,
        val strUrl: String,
        val strUrlRssComments: String
): BaseResponse()
