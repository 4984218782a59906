/*
 * Holds one quiz id and passes the section id to the base.
 */
package com.alletia.mobappi.datamanager.requests

open class QuizDetailRequest(val idQuiz:Int, idSection:Int
) : BaseRequest(idSection)
