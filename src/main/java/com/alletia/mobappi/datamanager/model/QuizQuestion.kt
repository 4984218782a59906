/*
 * Holds one quiz question parsed from JSON, with its answers and a mutable selected-answer field.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

data class QuizQuestion(
    val id: Int,
    @SerializedName("strQ")
    val question: String,
    val isRandomOrder: Boolean,
    val order: Int,
    val array: List<QuizAnswer>,
    var selectedAnswer: Int
)
