/*
 * Wraps the list of about-us items alongside the base result fields.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.AboutUsItem

data class AboutInfoResponse(
        val array: List<AboutUsItem>
) : BaseResponse()
