/*
 * Holds a quiz id and an answer string, plus a section id.
 */
package com.alletia.mobappi.datamanager.requests

open class QuizResultRequest(val idQuiz:Int, val strAnswer:String, idSection:Int) : BaseRequest(idSection)
