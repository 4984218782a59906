/*
 * Runs a callback when the received message matches the stored one, ignoring case, and reports
 * whether it ran.
 */
package com.alletia.tools

data class MessageReaction(val message: String,
                           val reaction: () -> Unit) {

    fun react(receivedMessage: String): Boolean {
        return if (message.equals(receivedMessage, ignoreCase = true)) {
            reaction()
            true
        } else {
            false
        }
    }
}
