// Stand-in for the quiz module's web service (smodquiz), which is not reachable here: the list of
// quizzes, a quiz's questions, and the result, which is stored and scored against the correct
// answers in stubs/data/quiz.json.
package com.alletia.standin

import com.google.gson.JsonObject

object QuizApi : Handler {
    /** The answers received (quiz id, "qid,aid;…"), for tests to look at. */
    val results = mutableListOf<Pair<Int, String>>()

    private fun quizzes() = StandInServer.data("quiz").asJsonObject.getAsJsonArray("quizzes").map { it.asJsonObject }

    override fun handle(call: Call): Any? {
        val quiz = quizzes().firstOrNull { it.get("id").asInt == call.int("idQuiz", -1) }
        return when (call.path) {
            "list" -> quizzes().map { q ->
                q.deepCopy().apply {
                    remove("questions")
                    addProperty("numParticipants", get("numParticipants").asInt + synchronized(results) { results.count { it.first == q.get("id").asInt } })
                }
            }.let { ok("total" to it.size, "array" to it) }
            "detail" -> quiz?.deepCopy()?.apply {
                val questions = remove("questions").asJsonArray.onEach { (it as JsonObject).remove("correct") }
                add("array", questions)
                addProperty("result", "OK")
            } ?: error("Unknown quiz")
            "result" -> quiz?.let {
                val answer = call.param("strAnswer").orEmpty()
                val chosen = answer.split(';').mapNotNull { pair ->
                    pair.split(',').takeIf { it.size == 2 }?.let { (q, a) -> q.trim().toIntOrNull()?.let { it to a.trim().toIntOrNull() } }
                }.toMap()
                val questions = it.getAsJsonArray("questions").map { q -> q.asJsonObject }
                val right = questions.count { q -> chosen[q.get("id").asInt] == q.get("correct").asInt }
                synchronized(results) { results.add(it.get("id").asInt to answer) }
                ok("strMsg" to "$right of ${questions.size} answers are correct")
            } ?: error("Unknown quiz")
            else -> null
        }
    }
}
