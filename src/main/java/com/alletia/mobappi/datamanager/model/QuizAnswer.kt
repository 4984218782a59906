/*
 * One quiz answer; Gson maps the JSON key strAnswer onto answer.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

data class QuizAnswer(
        val id: Int,
        @SerializedName("strAnswer") val answer: String,
        val order: Int
)
