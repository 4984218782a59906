package com.alletia.mobappi.activities.quiz

const val KEY_CODE = 8765

const val KEY_QUIZ_ID = "quizId"
/**
 * Intent extra keys shared by the quiz screens; callers must use these same strings.
 */
const val KEY_QUIZ = "quiz"
