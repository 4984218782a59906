/*
 * Tests the events calendar, a CalendarRootFragment hosted by EventsActivity from the grid or by
 * the menu activity in the side menu. The extension properties find that fragment's view in either
 * host, so every test reads the months, the day cells and the event list the same way. loaded
 * waits for 36 month pages, and the current page is 12 plus the current month. In March (MONTH 2),
 * for example, the pager shows page 14. The served events fall on days 10, 17 and 24 of the month
 * shown. Failures are simulated by swapping the "smodcalendar" handler in StandInServer.modules.
 */
package com.alletia.mobappi.calendar

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.calendar.EventDetailActivity
import com.alletia.mobappi.activities.calendar.EventSessionsActivity
import com.alletia.mobappi.activities.calendar.EventsActivity
import com.alletia.mobappi.adapters.events.CalendarDayAdapter
import com.alletia.mobappi.adapters.events.EventAdapter
import com.alletia.mobappi.fragments.CalendarRootFragment
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.nextController
import com.alletia.mobappi.noCrash
import com.alletia.mobappi.tap
import com.alletia.mobappi.visibleTexts
import com.alletia.mobappi.waitFor
import com.alletia.standin.CalendarApi
import com.alletia.standin.Handler
import com.alletia.standin.StandInServer
import com.alletia.standin.error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    /**
     * Null until the fragment and its view exist, so loaded can poll it without throwing.
     */
    private val Activity.calendarOrNull get() = (this as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<CalendarRootFragment>().firstOrNull()?.view
    private val Activity.calendar get() = calendarOrNull!!
    private val Activity.pager get() = calendar.findViewById<ViewPager2>(R.id.calendarPager)
    /**
     * Titles come from the adapter's items, in list order, whether or not their rows are laid out.
     */
    private val Activity.events get() = (calendar.findViewById<RecyclerView>(R.id.listEvents).adapter as EventAdapter).items.map { it.strTitle }

    /** The calendar of [activity] once its months are loaded. */
    private fun loaded(activity: Activity) = activity.also { a ->
        waitFor("the months") { a.calendarOrNull != null && a.pager.adapter?.itemCount == 36 && a.pager.visibility == View.VISIBLE }
    }

    private fun openFromGrid(): EventsActivity {
        val menu = launchMenu()
        tap(menu.window.decorView, "Calendar")
        return loaded(nextActivity(menu)) as EventsActivity
    }

    /** The cell of day [day] on the month page shown. */
    private fun Activity.day(day: Int): View {
        // The walk visits every view and keeps the last cell whose R.id.day text equals the
        // number; it throws when none matches.
        var found: View? = null
        fun look(v: View) {
            if (v is TextView && v.text.toString() == "$day" && v.id == R.id.day) found = v.parent as View
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) look(v.getChildAt(i))
        }
        look(pager)
        return found!!
    }

    /**
     * The dot shows on days that have served events.
     */
    private fun Activity.hasDot(day: Int) = day(day).findViewById<View>(R.id.indicator).visibility == View.VISIBLE

    @Test
    fun monthShowsServedDaysAndADayListsItsEventsOrNone() {
        val calendar = openFromGrid()
        val now = Calendar.getInstance()
        // Example: in October (MONTH 9) the pager must start on page 21.
        assertEquals(12 + now[Calendar.MONTH], calendar.pager.currentItem)
        assertTrue(calendar.calendar.findViewById<TextView>(R.id.currentMonthTv).text.contains("${now[Calendar.YEAR]}"))
        assertTrue(calendar.hasDot(10) && calendar.hasDot(17) && calendar.hasDot(24))
        assertTrue(!calendar.hasDot(11))

        calendar.day(10).performClick()
        // Tapping day 10 loads its two events in served order.
        waitFor("the day's events") { calendar.events == listOf("Spring concert", "Popular race") }
        idleFor(100)
        assertTrue(visibleTexts(calendar.calendar).containsAll(listOf("Culture", "Town theatre", "12:00")))

        // The row's button hands the event to the phone's calendar.
        calendar.calendar.findViewById<RecyclerView>(R.id.listEvents).getChildAt(0).findViewById<View>(R.id.addToCalendar).performClick()
        // The row's button starts ACTION_EDIT with the event's title and begin time; the begin
        // must be day 10 at 12:00 in the current month.
        val add = shadowOf(calendar).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, add.action)
        assertEquals("Spring concert", add.getStringExtra(CalendarContract.Events.TITLE))
        val begin = Calendar.getInstance().apply { timeInMillis = add.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) }
        assertEquals(listOf(10, 12, now[Calendar.MONTH]), listOf(begin[Calendar.DAY_OF_MONTH], begin[Calendar.HOUR_OF_DAY], begin[Calendar.MONTH]))

        calendar.day(11).performClick()
        // A day with no events shows the empty text in place of the list.
        waitFor("the no-events text") { calendar.calendar.findViewById<View>(R.id.noEventsText).visibility == View.VISIBLE }
        assertEquals(View.GONE, calendar.calendar.findViewById<View>(R.id.listEvents).visibility)

        // A late day chosen, then a shorter list of days set: a day can still be chosen.
        calendar.day(24).performClick()
        val days = calendar.day(24).parent as RecyclerView
        (days.adapter as CalendarDayAdapter).apply { items = items.take(7) }
        idleFor(100)
        days.getChildAt(0).performClick()
    }

    @Test
    fun categoryFilterInSideMenuNarrowsTheEvents() {
        val menu = launchMenu(side = true)
        tap(menu.window.decorView, "Calendar")
        loaded(menu)
        menu.day(10).performClick()
        waitFor("the day's events") { menu.events.size == 2 }

        // The menu item is clicked again every turn until a dialog shows, since the categories may
        // not have loaded yet.
        waitFor("the categories") { shadowOf(menu).clickMenuItem(R.id.category_item); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("All", "Culture", "Sports"), (0 until dialog.listView.count).map { dialog.listView.adapter.getItem(it).toString() })
        // Position 2 is "Sports", after "All" and "Culture".
        dialog.listView.performItemClick(null, 2, 2)
        waitFor("the sports events") { menu.events == listOf("Popular race") }
        idleFor(300)
        // The last event-list request must carry catid 2, and the dots must follow the filter: 24
        // keeps its dot, 17 loses it.
        assertEquals(2, StandInServer.calls.last { it.first.endsWith("calendar/event/list") }.second.int("catid"))
        assertTrue(menu.hasDot(24) && !menu.hasDot(17))
        // The toolbar item takes the chosen category as its title.
        assertEquals("Sports", menu.calendar.findViewById<Toolbar>(R.id.fragmentToolbar).menu.findItem(R.id.category_item).title)
    }

    @Test
    fun cardOpensTheDetailAndItsSessions() {
        val calendar = openFromGrid()
        calendar.day(10).performClick()
        waitFor("the day's events") { calendar.events.size == 2 }
        // The tap is limited to the event list so it hits the card, not some other view with the
        // same text.
        tap(calendar.calendar.findViewById(R.id.listEvents), "Spring concert")
        val detail = nextActivity<EventDetailActivity>(calendar)
        waitFor("the detail") { detail.findViewById<TextView>(R.id.eventTitle).text == "Spring concert" }
        assertTrue(visibleTexts(detail.window.decorView).containsAll(listOf("Culture", "The town band plays", "12:00", "Town theatre", "Main Square 1")))

        tap(detail.window.decorView, "More sessions")
        val sessions = nextActivity<EventSessionsActivity>(detail)
        val list = sessions.findViewById<RecyclerView>(R.id.list)
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(1).performClick()
        // Picking the second session finishes the sessions screen; the test hands its result to
        // the detail, which then shows that session's hour.
        assertTrue(sessions.isFinishing)
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(sessions).resultIntent)
        assertEquals("18:00", detail.findViewById<TextView>(R.id.hourDesc).text)
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoads() {
        val menu = launchMenu()
        StandInServer.modules["smodcalendar"] = Handler { call ->
            if (call.path == "calendar/event/list") error("Calendar down") else CalendarApi.handle(call)
        }
        tap(menu.window.decorView, "Calendar")
        val calendar = nextActivity<EventsActivity>(menu)
        // A failing event list must show the error dialog and leave the pager with no pages.
        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(0, calendar.pager.adapter!!.itemCount)

        // With the module served again, the dialog's neutral button must reload all 36 months.
        StandInServer.modules["smodcalendar"] = CalendarApi
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        loaded(calendar)
    }

    @Test
    fun leavingBeforeTheEventsComeShowsNoCrash() = noCrash {
        val menu = launchMenu()
        val replies = AtomicInteger()
        StandInServer.modules["smodcalendar"] = Handler { call ->
            if (call.path == "calendar/event/list") Thread.sleep(300)
            CalendarApi.handle(call).also { if (call.path == "calendar/event/list") replies.incrementAndGet() }
        }
        tap(menu.window.decorView, "Calendar")
        nextController<EventsActivity>(menu).pause().stop().destroy()
        // Three event-list replies are awaited; two more seconds of looper time then let their
        // callbacks run after the destroy.
        waitFor("the three years' events") { replies.get() == 3 }
        idleFor(2000)
    }
}
