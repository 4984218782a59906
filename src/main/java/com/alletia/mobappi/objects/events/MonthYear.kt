/*
 * Pairs a month and year number with a list of events.
 */
package com.alletia.mobappi.objects.events

data class MonthYear(val month: Int, val year: Int, val events: List<SEvent>)
