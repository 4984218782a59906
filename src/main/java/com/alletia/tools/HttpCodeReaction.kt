/*
 * Runs a callback only when the received HTTP code equals the stored one, reporting whether it
 * ran.
 */
package com.alletia.tools

data class HttpCodeReaction(val code: Int,
                            val reaction: () -> Unit) {

    fun react(receivedCode: Int): Boolean {
        return if (receivedCode == code) {
            reaction()
            true
        } else {
            false
        }
    }
}
