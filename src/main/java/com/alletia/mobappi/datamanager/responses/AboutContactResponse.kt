/*
 * Wraps the list of contact items alongside the base result fields.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.AboutContactItem

data class AboutContactResponse(
        val array: List<AboutContactItem>
) : BaseResponse()
