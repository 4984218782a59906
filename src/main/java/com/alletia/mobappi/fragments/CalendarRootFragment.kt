/*
 * Shows a month-by-month event calendar for one module, with the events of the tapped day listed
 * below it and a menu dialog to filter them by category. Categories load first and fill the filter
 * dialog. Each load of events rebuilds a year-to-month map and a list of MonthYear pages, then
 * moves the pager to the selected month. Day taps, the filter dialog and retries all go back
 * through the same private getEvents, which shares mapYearMonth, categoriesList and dateSelected
 * with the rest of the class.
 */
package com.alletia.mobappi.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.calendar.openEventDetail
import com.alletia.mobappi.adapters.events.CalendarPagerAdapter
import com.alletia.mobappi.adapters.events.EventAdapter
import com.alletia.mobappi.datamanager.getEvents
import com.alletia.mobappi.datamanager.getEventsCategory
import com.alletia.mobappi.datamanager.model.EventsCategory
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.mobappi.objects.events.MonthYear
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_calendar.*
import java.util.Calendar

/**
 * Acts as the EventAdapter listener, so row actions in the event list come back to addToCalendar,
 * openEvent and openSession.
 */
class CalendarRootFragment(
    private val module: Int,
    private val fragmentTitle: String
) : MobappiFragment(R.layout.activity_calendar), EventAdapter.EventListener {

    private val eventsAdapter by lazy {
        EventAdapter(listener = this)
    }

    /**
     * Set only in onCreateOptionsMenu, so a category must not be picked from the dialog before the
     * menu exists.
     */
    lateinit var selectCategoryItem: MenuItem
    /**
     * Stays null until categories load without error, so the menu item does nothing before then.
     */
    var dialogCategories: AlertDialog? = null
    /**
     * Used to fill in each listed event's category title by matching catid against id.
     */
    val categoriesList = mutableListOf<EventsCategory>()
    /**
     * Keyed by year, then by 0-based month; cleared and refilled on every event load.
     */
    val mapYearMonth = mutableMapOf<Int, MutableMap<Int, List<SEvent>>>()

    /**
     * Remembers the last tapped day so that choosing a category reloads around that day and not
     * today.
     */
    var dateSelected = Calendar.getInstance()

    private val calendarAdapter by lazy {
        // A tapped day first lists its events, then becomes the remembered date for later category
        // reloads.
        CalendarPagerAdapter { day, monthYear ->
            showEventsFromDay(day, monthYear)
            dateSelected[Calendar.DAY_OF_MONTH] = day
            dateSelected[Calendar.MONTH] = monthYear.month
            dateSelected[Calendar.YEAR] = monthYear.year
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar(fragmentToolbar, fragmentTitle)
        loadCategories()

        calendarPager.adapter = calendarAdapter
        listEvents.adapter = eventsAdapter



        // The first load uses today's date and no category filter.
        getEvents(selectDate = dateSelected)

        // Each page swipe sets the header title to the month shown on that page.
        calendarPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                try {
                    val monthYear = calendarAdapter.items[position]
                    val date = Calendar.getInstance()
                    // Day 1 first, so today's day (e.g. the 31st) can't roll a shorter month over.
                    date[Calendar.DAY_OF_MONTH] = 1
                    date[Calendar.MONTH] = monthYear.month
                    date[Calendar.YEAR] = monthYear.year
                    setMonthTitle(date)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                super.onPageSelected(position)
            }
        })
    }

    fun loadCategories() {
        getEventsCategory(module) { error, message, data ->

            Handler(Looper.getMainLooper()).postDelayed({
                getMainActivity {
                    if (error) {
                        // On failure the user can retry, which calls loadCategories again with the
                        // same module.
                        AlertDialog.Builder(this)
                            .neutral(R.string.retry) {
                                loadCategories()
                            }
                            .positive(R.string.ok)
                            .setMessage(message)
                            .show()
                    } else {
                        categoriesList.clear()
                        categoriesList.addAll(data)

                        // Dialog entry 0 is the "all" option, so entry n maps to data[n - 1].
                        val info = mutableListOf<CharSequence>().apply {
                            add(getString(R.string.event_all))
                            addAll(data.map {
                                "$it"
                            })
                        }

                        dialogCategories = AlertDialog.Builder(this)
                            .setItems(
                                info.toTypedArray()
                            ) { _, which ->
                                if (which == 0) {
                                    // Category id 0 is what the "all" entry passes to the loader.
                                    getEvents(0, dateSelected)
                                    selectCategoryItem.title = getString(R.string.event_all)
                                } else {
                                    getEvents(data[which - 1].id, dateSelected)
                                    selectCategoryItem.title = "${data[which - 1]}"
                                }
                            }
                            .create()
                    }
                }
            }, 160)
        }
    }

    /**
     * Loads events for the year before, the current year and the year after, then rebuilds the
     * pager. A null catid is the default used on the first load.
     */
    private fun getEvents(
        catid: Int? = null,
        selectDate: Calendar
    ) {
        setMonthTitle(selectDate)
        mapYearMonth.clear()

        // The fetch and the page range depend on today's year, not on the selected date's year.
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val selectYear = selectDate[Calendar.YEAR]
        val selectMonth = selectDate[Calendar.MONTH]
        val calendarMonths = mutableListOf<MonthYear>()
        // Counts the pages that come before the selected month, which becomes the pager's start
        // index.
        var initMonth = 0

        loading.visible()
        calendarPager.invisible()


        // A new load replaces the pager content only when this callback runs; until then the
        // spinner is shown.
        getEvents(currentYear, catid, module) loaded@{ error, message, data ->
            // The reply may come after the view is gone; it then does nothing.
            view ?: return@loaded
            if (error) {
                try {
                    getMainActivity {
                        AlertDialog.Builder(this)
                            .setMessage(message)
                            .positive(R.string.ok)
                            .neutral(R.string.retry) {
                                getEvents(catid, selectDate)
                            }
                            .show()
                    }
                } catch (e: Exception) {
                    e.elog(javaClass.simpleName ?: "Unknown")
                }
            } else {
                // Sorting here keeps each month's list in the same order as the sorted data.
                val sortedData = data.sorted()

                for (year in (currentYear - 1)..(currentYear + 1)) {
                    val mapMonth = mutableMapOf<Int, List<SEvent>>()
                    // Each month builds a "yyyyMM" key with a padded month, e.g. year Y with month
                    // 8 gives "Y09" and month 9 gives "Y10".
                    for (month in 0..11) {
                        "$year${
                            if (month < 9) "0${month + 1}" else "${month + 1}"
                        }".apply {
                            val eventsPerMonth = mutableListOf<SEvent>()
                            for (event in sortedData) {

                                // Dates stored without a time zone are reformatted to include one
                                if (event.strDate.length < 15) {
                                    event.strDate = event.strDate.changeDateFormat("yyyyMMddHHmmss", "yyyyMMddHHmmssZ")
                                }

                                // An event belongs to a month when the first six characters of its
                                // date match the key.
                                if (event.strDate.substring(0, 6) == this) {
                                    eventsPerMonth.add(event)
                                }
                            }

                            calendarMonths.add(
                                MonthYear(
                                    month,
                                    year,
                                    eventsPerMonth
                                )
                            )

                            mapMonth[month] = eventsPerMonth

                            // With the selected date in the current year and month 2, this counts
                            // 12 months of the year before plus 2, giving page 14.
                            if (year < selectYear || year == selectYear && month < selectMonth) {
                                initMonth++
                            }
                        }
                    }
                    mapYearMonth[year] = mapMonth
                }
            }

            // If loading failed, the pager gets an empty page list here as well.
            calendarAdapter.items = calendarMonths
            calendarPager.setCurrentItem(initMonth, false)
            // Only year and month of this MonthYear are read, so its event list can be empty.
            showEventsFromDay(selectDate[Calendar.DAY_OF_MONTH], MonthYear(selectMonth, selectYear, emptyList()))
            loading.gone()
            calendarPager.visible()
        }

        // Touches on the card around the pager are passed on to the pager.
        card.setOnTouchListener { _, event ->
            calendarPager.dispatchTouchEvent(event)
        }
    }

    /**
     * Formats the standalone month name and year, removes any "de " or "d'" text, and capitalizes
     * the first letter.
     */
    private fun setMonthTitle(calendar: Calendar) {
        currentMonthTv.text = calendar.time.toString("LLLL yyyy")
            .replace(Regex("de |d'"), "")
            .capitalizeFirst()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_calendar, menu)
        // Keeps the category item so the dialog can show the chosen category as its title.
        selectCategoryItem = menu.findItem(R.id.category_item)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.category_item) {
            dialogCategories?.show()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * When true, hides the event list and plays the empty-state animation; when false, does the
     * reverse.
     */
    private fun showAnimation(show: Boolean) {
        if (show) {
            listEvents.gone()
            noEventsText.visible()
            noEventsAnimation.visible()
            noEventsAnimation.playAnimation()
        } else {
            listEvents.visible()
            noEventsAnimation.gone()
            noEventsText.gone()
        }
    }

    /**
     * Looks up the month's events in mapYearMonth and keeps those whose date formats to the given
     * day number.
     */
    fun showEventsFromDay(day: Int, monthYear: MonthYear) {
        mapYearMonth[monthYear.year]?.get(monthYear.month)
            ?.filter {
                it.strDate.changeDateFormat("yyyyMMddHHmmss", "dd", "0").toInt() == day
            }
            .apply {
                if (this != null) {
                    // Each event is copied with its category title from categoriesList, or an
                    // empty title if no id matches.
                    eventsAdapter.items = (map {
                        it.copy(strCategory = categoriesList.find { eventCategory -> eventCategory.id == it.catid }?.strTitle ?: "")
                    })
                    showAnimation(isEmpty())
                } else {
                    // No entry for that year or month, e.g. before the first load finishes, shows
                    // the empty state.
                    showAnimation(true)
                }
            }
    }

    /**
     * Opens the system calendar editor, filled with this event's start time, title, description
     * and place.
     */
    override fun addToCalendar(item: SEvent) {
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        // The start time comes from parsing strDate with the zoned pattern, which matches how
        // getEvents rewrote short dates.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.strDate.toDate("yyyyMMddHHmmssZ", "yyyyMMddHHmmss")!!.time)
        intent.putExtra(CalendarContract.Events.TITLE, item.strTitle)
        intent.putExtra(CalendarContract.Events.DESCRIPTION, item.strSubtitle)
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, item.strPlace)
        startActivity(intent)
    }

    /**
     * Opens the event detail screen through the main activity, passing the event's id, category,
     * date and this fragment's module.
     */
    override fun openEvent(item: SEvent) {
        getMainActivity {
            openEventDetail(this, item.id, item.strCategory, item.strDate, module)
        }
    }

    // Sessions are not shown in the calendar
    override fun openSession(date: String) {
    }

}
