/*
 * Holds one event's listing data and orders events by their date text.
 */
package com.alletia.mobappi.objects.events

data class SEvent(val catid: Int, val id: Int, var strDate: String, val strPlace: String, val strSubtitle: String, val strTitle: String, var strCategory: String = ""): Comparable<SEvent> {

    /**
     * Compares strDate as plain strings, so this order follows real dates only if every date uses
     * one sortable format.
     */
    override fun compareTo(other: SEvent): Int =
            if (strDate > other.strDate) 1 else if (strDate == other.strDate) 0 else -1

}
