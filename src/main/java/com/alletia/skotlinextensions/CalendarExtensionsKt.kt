/*
 * Opens the device's event editor with the begin time, title, description and location already
 * filled in. If starting the activity throws, for example when no app handles the intent, the
 * error is only logged.
 */
package com.alletia.skotlinextensions

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

/**
 * Launches an intent to add an event at @param timestamp
 */
fun Context.addEventToCalendar(timestamp: Long, title: String, subtitle: String, location: String) {
    val intent = Intent(Intent.ACTION_EDIT).apply {
        type = "vnd.android.cursor.item/event"
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timestamp)
        putExtra(CalendarContract.Events.TITLE, title)
        putExtra(CalendarContract.Events.DESCRIPTION, subtitle)
        putExtra(CalendarContract.Events.EVENT_LOCATION, location)
    }

    try {
        startActivity(intent)
    } catch (e: Exception) {
        elog(e, tag = javaClass?.simpleName ?: "Unknown")
    }
}
