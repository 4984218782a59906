/*
 * Shows one month's days as a row of day cells in a RecyclerView and keeps track of a single
 * selected day. The items setter diffs the new list against the held copy, replaces the copy and
 * dispatches the changes. currentSelected is an index into that list and moves when a cell is
 * tapped or when selectToday runs. ViewHolder.bind draws each DayEvent, with day 0 as a blank
 * cell. Selection lives on the DayEvent objects through their isSelected flag, so the adapter and
 * the caller's list share that state.
 */
package com.alletia.mobappi.adapters.events

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.CalendarDayItemBinding
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.events.DayEvent
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import java.util.Calendar

class CalendarDayAdapter(val onClick: (DayEvent) -> Unit) : RecyclerView.Adapter<CalendarDayAdapter.ViewHolder>() {
    /**
     * Index into items of the selected day. It starts at 0 even when no day is selected.
     */
    var currentSelected = 0

    private val mItems = mutableListOf<DayEvent>()

    var items: List<DayEvent>
        get() = mItems
        set(items) {
            // The diff must be computed before mItems is cleared. The callback holds mItems itself
            // as its old list, so clearing first would diff against an empty list and report every
            // row as inserted.
            val mCb = IntegerDiffCallback(mItems, items)
            val mDR = DiffUtil.calculateDiff(mCb)

            mItems.clear()
            mItems.addAll(items)
            // The selection follows the new list; with no day selected in it, it starts over.
            currentSelected = mItems.indexOfFirst { it.isSelected }.coerceAtLeast(0)

            // Dispatched only after the lists are swapped, so rebound rows read the new items.
            mDR.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<CalendarDayItemBinding>(LayoutInflater.from(parent.context), R.layout.calendar_day_item, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    fun selectToday() {
        // The previous selection is cleared first, so only one day shows as selected.
        items.getOrNull(currentSelected)?.isSelected = false
        // Matches on the day of the month only, so the current month must be loaded. Blank cells
        // hold day 0 and never match. If nothing matches, currentSelected keeps its old index even
        // though that day is no longer marked.
        items.forEachIndexed { index, dayEvent ->
            if (dayEvent.day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                items[index].isSelected = true
                currentSelected = index
            }
        }
        // Rebinds every cell, since the selection may have moved to any position.
        notifyDataSetChanged()
    }

    inner class IntegerDiffCallback internal constructor(private val oldList: List<DayEvent>, private val newList: List<DayEvent>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity uses DayEvent equality. Contents compare only day and hasEvents, so a
            // change in isSelected alone is not reported as a change.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].day == newList[newItemPosition].day && oldList[oldItemPosition].hasEvents == newList[newItemPosition].hasEvents
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }
    }

    inner class ViewHolder(val b: CalendarDayItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: DayEvent) {
            b.day.text =
                    if (item.day != 0) {
                        item.day.toString()
                    } else {
                        b.indicator.invisible()
                        " "
                    }

            if (item.isSelected) {
                b.selection.visible()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Context.getColor exists from API 23 (M); older releases use the deprecated
                    // Resources.getColor instead.
                    b.day.setTextColor(MobappiApplication.app.getColor(R.color.white))
                } else {
                    @Suppress("DEPRECATION")
                    b.day.setTextColor(MobappiApplication.app.resources.getColor(R.color.white))
                }
            } else {
                b.selection.invisible()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    b.day.setTextColor(MobappiApplication.app.getColor(R.color.colorPrimaryDark))
                } else {
                    @Suppress("DEPRECATION")
                    b.day.setTextColor(MobappiApplication.app.resources.getColor(R.color.colorPrimaryDark))
                }
            }

            b.indicator.visibleIf(item.hasEvents, View.INVISIBLE)

            b.root.setOnClickListener {
                // Clears the old selection by index before moving it; the items setter keeps
                // currentSelected a valid index in items.
                items[currentSelected].isSelected = false
                val old = currentSelected
                // layoutPosition is read when the cell is clicked, not captured at bind time.
                currentSelected = layoutPosition
                item.isSelected = true
                onClick(item)
                // Both the old and the new cell are rebound, so each redraws its selection view
                // and text colour.
                notifyItemChanged(old)
                notifyItemChanged(currentSelected)
            }
        }
    }
}
