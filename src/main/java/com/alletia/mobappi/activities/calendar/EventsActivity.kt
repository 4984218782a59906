/*
 * Holds the calendar's launch helpers and the screen that shows one module's calendar alone.
 * openEvents writes the module id and title into the intent, and EventsActivity reads them back to
 * build CalendarRootFragment. addEventToCalendar serves the event detail and session screens. It
 * opens the device calendar's event editor, prefilled with start time, title, description and
 * place.
 */
package com.alletia.mobappi.activities.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import com.alletia.mobappi.fragments.CalendarRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.toDate

/**
 * Also read by openEventDetail and EventDetailActivity for the module id.
 */
const val KEY_MODULE = "module"
const val KEY_TITLE = "title"

/** Opens the calendar of menu module [module] in its own screen (grid menu). */
fun openEvents(context: Context, module: Int, title: String) {
    context.startActivity(Intent(context, EventsActivity::class.java).apply {
        putExtra(KEY_MODULE, module)
        putExtra(KEY_TITLE, title)
    })
}

/** Hands an event to the phone's calendar app, as the calendar's own rows do. */
fun Context.addEventToCalendar(date: String, title: String, description: String, place: String) {
    // ACTION_EDIT with the calendar event MIME type opens a calendar app's editor. If no app
    // handles it, startActivity throws ActivityNotFoundException.
    startActivity(Intent(Intent.ACTION_EDIT).apply {
        type = "vnd.android.cursor.item/event"
        // The begin time is in epoch milliseconds. A date that can't be parsed gives null here
        // instead of a time.
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.toDate("yyyyMMddHHmmssZ", "yyyyMMddHHmmss")?.time)
        putExtra(CalendarContract.Events.TITLE, title)
        putExtra(CalendarContract.Events.DESCRIPTION, description)
        putExtra(CalendarContract.Events.EVENT_LOCATION, place)
    })
}

class EventsActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing module id becomes 0 and a missing title an empty string.
        setFragmentView(CalendarRootFragment(intent.getIntExtra(KEY_MODULE, 0), intent.getStringExtra(KEY_TITLE) ?: ""))
    }
}
