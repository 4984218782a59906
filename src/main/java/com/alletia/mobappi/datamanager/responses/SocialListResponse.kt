/*
 * Wraps a mutable list of SocialItem entries as a BaseResponse subtype.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.SocialItem

data class SocialListResponse(
    val array: MutableList<SocialItem>
) : BaseResponse()
