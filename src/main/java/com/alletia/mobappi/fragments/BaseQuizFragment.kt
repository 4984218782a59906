/*
 * Base for quiz page fragments: by default there is no answer (-1), moving forward is allowed, and
 * the input counts as correct whenever moving forward is allowed.
 */
package com.alletia.mobappi.fragments

import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.objects.MobappiFragment

open class BaseQuizFragment : MobappiFragment() {
    open fun getAnswer(): Int = -1
    open fun canGoForward(): Boolean = true
    open fun isCorrectInput(): Boolean = canGoForward()

    /**
     * Null unless the host activity is a QuizActivity.
     */
    val quizActivity: QuizActivity?
        get() = if (activity is QuizActivity)
            activity as QuizActivity
        else
            null
}
