/*
 * Holds a category id, page, offset and a second category id, plus the inherited fields.
 */
package com.alletia.mobappi.datamanager.requests

open class CategoriesListRequest(
	val catid:Int,
	val page:Int,
	val idCategory:Int,
	val offset:Int,
	idSection:Int
 ) : BaseRequest(idSection)
