/*
 * Pages through months, giving each page its own CalendarDayAdapter built from a MonthYear and its
 * events. The items setter diffs months by year and month and dispatches the changes.
 * ViewHolder.bind lays the month out Monday first: leading blanks (day 0), then one DayEvent per
 * day, flagged when an event falls on that day. A tapped day is reported through onClick with the
 * day number and the month, and the neighbouring pages are then rebound. firstTime is shared by
 * all pages and lets today be selected automatically only once.
 */
package com.alletia.mobappi.adapters.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.CalendarMonthItemBinding
import com.alletia.mobappi.objects.events.DayEvent
import com.alletia.mobappi.objects.events.MonthYear
import com.alletia.skotlinextensions.toDate
import java.util.Calendar

class CalendarPagerAdapter(val onClick: (Int, MonthYear) -> Unit) : RecyclerView.Adapter<CalendarPagerAdapter.ViewHolder>() {
    /**
     * Shared by every holder. Once the current month's page has run selectToday, later binds skip
     * it.
     */
    private var firstTime = true
    private val mItems = mutableListOf<MonthYear>()

    var items: List<MonthYear>
        get() = mItems
        set(items) {
            // Months are the same item when year and month match. Contents also compare the events,
            // so a month whose events change is rebound.
            val mCb = MonthYearDiffCallback(mItems, items)
            // Computed before mItems is cleared, because the callback reads mItems as its old
            // list.
            val mDR = DiffUtil.calculateDiff(mCb)

            mItems.clear()
            mItems.addAll(items)

            mDR.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<CalendarMonthItemBinding>(LayoutInflater.from(parent.context), R.layout.calendar_month_item, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItemViewType(position)
        holder.bind(getItem(position))
    }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    override fun getItemViewType(position: Int) = 0

    inner class MonthYearDiffCallback internal constructor(private val oldList: List<MonthYear>, private val newList: List<MonthYear>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].year == newList[newItemPosition].year && oldList[oldItemPosition].month == newList[newItemPosition].month)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].year == newList[newItemPosition].year &&
                    oldList[oldItemPosition].month == newList[newItemPosition].month &&
                    newList[newItemPosition].events == oldList[oldItemPosition].events
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }
    }

    inner class ViewHolder(val b: CalendarMonthItemBinding) : RecyclerView.ViewHolder(b.root) {
        lateinit var mAdapter: CalendarDayAdapter

        fun bind(item: MonthYear) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, item.month)
            calendar.set(Calendar.YEAR, item.year)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so weekDay is 0 on Sunday. Worked
            // out: a month starting on Wednesday gives 4 - 1 = 3, so 2 blanks. Starting on Sunday,
            // 0 becomes 7, giving 6 blanks. Starting on Monday, the range 0 downTo 1 is empty,
            // giving no blanks.
            val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
            // getActualMaximum gives the month's real length, for example 29 for February in a
            // leap year.
            val numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val days = mutableListOf<DayEvent>()

            // Empty cells before the first day, weeks start on Monday
            ((if (weekDay != 0) weekDay else 7) - 1 downTo 1).forEach { _ ->
                days.add(DayEvent(0))
            }

            (1..numDays).forEach { day ->
                if (item.events.find {
                            // Each event's date is parsed into calendar with the two patterns
                            // given. Only its day of the month decides which cell it marks.
                            calendar.time = it.strDate.toDate(*arrayOf("yyyyMMddHHmmssZ", "yyyyMMddHHmmss"))
                            day == calendar.get(Calendar.DAY_OF_MONTH)
                        } != null) {
                    days.add(DayEvent(day, true))
                } else {
                    days.add(DayEvent(day, false))
                }
            }

            // A new day adapter and new DayEvent objects are built on every bind, so a selection
            // made on this page does not survive a rebind.
            mAdapter = CalendarDayAdapter { day ->
                onClick(day.day, item)
                // Rebinds the month pages at layoutPosition plus and minus one. This rebuilds
                // their day lists and drops any day selected there.
                notifyItemChanged(layoutPosition + 1)
                notifyItemChanged(layoutPosition - 1)
            }.apply {
                val currDate = Calendar.getInstance()
                // items is set before the adapter is attached and before selectToday, which needs
                // the filled list to find today.
                items = days
                b.calendarView.adapter = this
                // Today is selected only when calendar's month and year equal the current ones and
                // firstTime is still true.
                if (firstTime && calendar.get(Calendar.MONTH) == currDate.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == currDate.get(Calendar.YEAR)) {
                    selectToday()
                    firstTime = false
                }
            }
        }
    }
}
