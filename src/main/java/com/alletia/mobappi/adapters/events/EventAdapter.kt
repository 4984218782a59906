/*
 * Shows events in a RecyclerView, one data-bound card per SEvent, and passes taps to a
 * caller-supplied EventListener. Assigning items diffs the new list against the held one with
 * SEventDiffCallback, then dispatches only the changes. Each ViewHolder formats the event's stored
 * date into day and hour labels. The two constructor flags choose the day format and which
 * listener call a card tap makes.
 */
package com.alletia.mobappi.adapters.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.EventItemBinding
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible

class EventAdapter(
    val showMonth: Boolean = false,
    val isEvent: Boolean = true,
    private val listener: EventListener
) : RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    /**
     * Backing store that items exposes read-only; its contents change only through the setter.
     */
    private val mItems = ArrayList<SEvent>()
    var items: List<SEvent>
        get() = mItems
        set(items) {
            // The callback keeps a reference to mItems itself, not a copy, so the diff must be
            // computed before the clear below; clearing first would make every old item look
            // removed.
            val diffCallback =
                SEventDiffCallback(this.mItems, items)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            this.mItems.clear()
            this.mItems.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = DataBindingUtil.inflate<EventItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.event_item, parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): SEvent {
        return items[position]
    }

    inner class ViewHolder(val b: EventItemBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: SEvent) {
            b.title.text = item.strTitle
            b.subtitle.text = item.strSubtitle
            // The stored date is parsed with pattern yyyyMMddHHmmssZ. showMonth appends the
            // stand-alone month name (LLLL) after the weekday and day number.
            if (showMonth) {
                b.dayTv.text =
                    item.strDate.changeDateFormat("yyyyMMddHHmmssZ", "EEEE dd LLLL").capitalizeFirst()
            } else {
                b.dayTv.text = item.strDate.changeDateFormat("yyyyMMddHHmmssZ", "EEEE dd").capitalizeFirst()
            }
            b.hourTv.text = item.strDate.changeDateFormat("yyyyMMddHHmmssZ", "HH:mm")
            b.placeTv.text = item.strPlace
            b.addToCalendar.onClick {
                listener.addToCalendar(item)
            }

            // Both branches set visibility because holders are recycled; otherwise a holder last
            // used for a categorised event would keep its label showing.
            when (item.strCategory.isNotEmpty()){
                true -> {
                    b.category.text = item.strCategory
                    b.category.visible()
                }
                false -> b.category.gone()
            }

            b.card.setOnClickListener {
                // isEvent is fixed at construction, so every card tap in one adapter goes either
                // to openEvent with the whole item or to openSession with only the raw date
                // string.
                when (isEvent) {
                    true -> listener.openEvent(item)
                    false -> listener.openSession(item.strDate)
                }
            }
        }
    }

    /**
     * openSession receives the unformatted yyyyMMddHHmmssZ string, not the displayed text.
     */
    interface EventListener {
        fun addToCalendar(item: SEvent)
        fun openEvent(item: SEvent)
        fun openSession(date: String)
    }

    inner class SEventDiffCallback(
        private val oldList: List<SEvent>,
        private val newList: List<SEvent>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Identity is the id alone, so an event keeping its id is treated as moved or updated,
         * never removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * A false result makes DiffUtil report a change and rebind that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle &&
                    oldList[oldItemPosition].strDate == newList[newItemPosition].strDate &&
                    oldList[oldItemPosition].strPlace == newList[newItemPosition].strPlace &&
                    oldList[oldItemPosition].strSubtitle == newList[newItemPosition].strSubtitle) &&
                    oldList[oldItemPosition].catid == newList[newItemPosition].catid
        }
    }


}
