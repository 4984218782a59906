/*
 * Wraps API reply models with status fields and extracts a typed body from a Retrofit response,
 * firing at most one registered reaction. getBodyOrError takes the success body, or parses the
 * error body with Gson into the same type. If the result is a BaseResponse, it receives code() and
 * message(). Its HTTP-code reactions are checked before its message reactions. Subclasses supply
 * reactions by overriding the two open getters, which default to empty.
 */
package com.alletia.tools

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import retrofit2.Response

open class BaseResponse {
    var result = "KO"
    @SerializedName("strMsg")
    var message = ""
    var httpCode = 200
    var httpMessage: String? = null
    var error: String? = null

    /**
     * The check ignores case, so "OK" and "ok" both succeed; the default "KO" never does.
     */
    val isOk: Boolean get() = result.equals("ok", ignoreCase = true)
    override fun toString() = "BaseResponse(result='$result', message='$message', httpCode=$httpCode, httpMessage=$httpMessage)"

    open fun getHttpCodeReactions(): List<HttpCodeReaction> = listOf()
    open fun getMessageReactions(): List<MessageReaction> = listOf()
}

val BaseResponse?.safeIsOk: Boolean get() = this != null && this.isOk
fun BaseResponse?.safeMessage(defaultMessage: String) = if (this == null || this.message.isEmpty()) defaultMessage else this.message

inline fun <reified T> Response<T>.getBodyOrError(): T? {
    return try {
        var finalBody = body()

        if (finalBody != null) {
            if (finalBody is BaseResponse) {
                finalBody.httpCode = code()
                finalBody.httpMessage = message()
            }
        } else {
            // A missing error body parses as "{}", so a type with a no-arg constructor keeps its
            // field defaults, including result "KO".
            finalBody = Gson().fromJson(this.errorBody()?.string() ?: "{}", object : TypeToken<T>() {}.type)
            if (finalBody is BaseResponse) {
                finalBody.httpCode = code()
                finalBody.httpMessage = message()
            }
        }

        (finalBody as? BaseResponse)?.let { baseResponse ->
            val reactionCode = baseResponse.getHttpCodeReactions().firstOrNull { it.code == baseResponse.httpCode }
            val reactionMsg = baseResponse.getMessageReactions().firstOrNull { it.message.equals(baseResponse.message, ignoreCase = true) }
            when {
                // A code match wins over a message match, and the Boolean this when yields is
                // discarded.
                reactionCode != null -> reactionCode.react(baseResponse.httpCode)
                reactionMsg != null -> reactionMsg.react(baseResponse.message)
                else -> false
            }
        }

        finalBody
    } catch (err: Exception) {
        // Any failure, including a Gson parse error, is logged and returns null instead of a body.
        err.elog("BaseResponse")
        null
    }
}
