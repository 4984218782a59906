/*
 * Lists the sessions of one event in the same row adapter the calendar uses; the whole event
 * arrives as a parcel. Each entry of arrayDate becomes an SEvent carrying the event's title,
 * subtitle, place name and the category passed by the detail screen. A row's calendar button sends
 * that session to the phone's calendar app. Choosing a session returns its date as RESULT_OK and
 * closes this screen.
 */
package com.alletia.mobappi.activities.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.adapters.events.EventAdapter
import com.alletia.mobappi.databinding.ActivityEventSessionsListBinding
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.changeDateFormat

/** The sessions (arrayDate) of one event; a tapped session goes back to the detail, on its date. */
class EventSessionsActivity : MobappiActivity(), EventAdapter.EventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityEventSessionsListBinding.inflate(layoutInflater)
        setContentView(b.root)
        // Without the event extra there is nothing to list, so the screen closes at once.
        val event = intent.getParcelableExtra<EventDetail>(KEY_EVENT) ?: return finish()
        title = event.strTitle
        b.list.adapter = EventAdapter(showMonth = true, isEvent = false, listener = this).apply {
            // The session's position in arrayDate becomes the second SEvent argument; the first is
            // always 0.
            items = event.arrayDate.mapIndexed { index, session ->
                // Served as yyyyMMddHHmmss; the rows read it with its time zone, as the calendar does.
                val date = session.strDate ?: session.strDateStart ?: ""
                // strDate is preferred over strDateStart, and missing dates stay empty. A string
                // shorter than 15 characters, such as a 14-character yyyyMMddHHmmss date, is
                // rewritten with a zone suffix. A longer one is kept as it is.
                SEvent(0, index, if (date.length < 15) date.changeDateFormat("yyyyMMddHHmmss", "yyyyMMddHHmmssZ") else date,
                    event.place?.strTitle ?: "", event.strSubtitle, event.strTitle, intent.getStringExtra(KEY_CATEGORY) ?: "")
            }
        }
    }

    /**
     * Sends the session's own date, in the form built above, to addEventToCalendar.
     */
    override fun addToCalendar(item: SEvent) = addEventToCalendar(item.strDate, item.strTitle, item.strSubtitle, item.strPlace)

    override fun openEvent(item: SEvent) {
    }

    override fun openSession(date: String) {
        // EventDetailActivity reads this date under KEY_DATE in onActivityResult.
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_DATE, date))
        finish()
    }
}
