/*
 * Pairs a separate total count with a mutable list of Quiz items.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Quiz

data class QuizListResponse(
    val total: Int,
    val array: MutableList<Quiz>
) : BaseResponse()
