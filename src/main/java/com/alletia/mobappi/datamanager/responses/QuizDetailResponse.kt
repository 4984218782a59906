/*
 * Carries a quiz's id, title, description, image URL and questions, with Gson mapping the
 * str-prefixed JSON keys onto shorter property names.
 */
package com.alletia.mobappi.datamanager.responses

import com.google.gson.annotations.SerializedName
import com.alletia.mobappi.datamanager.model.QuizQuestion

data class QuizDetailResponse(
    val id: Int,
    @SerializedName("strTitle") val title: String,
    @SerializedName("strDesc") val description: String,
    @SerializedName("strUrlImg") val urlImg: String,
    val array: MutableList<QuizQuestion>
) : BaseResponse() {
    // Builds "id,answer" pairs separated by ';'
    val answersString: String get() {
        var mAnswers = ""
        // For example, questions with ids 3 and 7 and answers 1 and 2 give "3,1;7,2", and no
        // questions give "".
        array.forEach {
            mAnswers += "${it.id},${it.selectedAnswer}"
            if (it != array.last()) {
                mAnswers += ";"
            }
        }
        return mAnswers
    }
}
