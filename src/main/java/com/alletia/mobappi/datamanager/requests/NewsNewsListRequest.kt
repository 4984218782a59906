/*
 * Takes offset before page, the reverse of the order in the categories request.
 */
package com.alletia.mobappi.datamanager.requests

open class NewsNewsListRequest(
	val catid:Int,
	val offset:Int,
	val page:Int,
	idSection:Int
) : BaseRequest(idSection)
