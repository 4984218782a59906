/*
 * Passes its stored list to the listener with error false, alongside the default error message.
 */
package com.alletia.mobappi.datamanager

class EventsListFailure(
    private val listener: (error: Boolean, errorMsg: String, items: List<*>) -> Unit,
    private val list: List<*>
) {

    fun run() {

        listener.invoke(false, defaultError, list)
    }
}
