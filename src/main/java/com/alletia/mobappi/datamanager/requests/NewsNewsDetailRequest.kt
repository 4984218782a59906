/*
 * Holds a single news id alongside the inherited base fields.
 */
package com.alletia.mobappi.datamanager.requests

open class NewsNewsDetailRequest(val nid:Int, idSection:Int
) : BaseRequest(idSection)
