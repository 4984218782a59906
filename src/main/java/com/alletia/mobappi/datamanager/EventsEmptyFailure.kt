/*
 * Reports failure at once: error true, the default message and an empty list.
 */
package com.alletia.mobappi.datamanager

class EventsEmptyFailure(private val listener: (error: Boolean, errorMsg: String, items: List<*>) -> Unit) {

    fun run() {

        listener.invoke(true, defaultError, emptyList<Any>())
    }
}
