/*
 * Holds a day number, whether it has events and a selection flag.
 */
package com.alletia.mobappi.objects.events

data class DayEvent(val day: Int, val hasEvents: Boolean = false, var isSelected: Boolean = false)
