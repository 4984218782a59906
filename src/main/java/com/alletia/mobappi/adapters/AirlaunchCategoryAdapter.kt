/*
 * RecyclerView adapter that shows AirlaunchCategory rows, each with a title and a checkbox, and
 * reports row taps to a listener. setItems diffs the incoming list against its own copy, replaces
 * that copy, then sends minimal change notifications. Binding reads from the same copy. The
 * adapter never changes selection itself, so the caller must pass a new list to show a tap.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowCategoryBinding
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory

class AirlaunchCategoryAdapter(private val listener: AirlaunchCategoryListener) :
        RecyclerView.Adapter<AirlaunchCategoryAdapter.ViewHolder>() {

    /**
     * The adapter's own list: setItems copies the references in, so later changes to the caller's
     * list don't affect it, but the item objects are still shared.
     */
    private val mItems: MutableList<AirlaunchCategory> = mutableListOf()

    interface AirlaunchCategoryListener {
        fun onClick(airlaunchCategory: AirlaunchCategory)
    }

    inner class AirlaunchCategoryDiffCallback(
            private val oldList: List<AirlaunchCategory>,
            private val newList: List<AirlaunchCategory>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by id, so an item that moved still counts as the same row and is
            // sent as a move.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Only title and isSelected are compared because bind draws only these, so a change to any
         * other field won't rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].title == newList[newItemPosition].title &&
                    oldList[oldItemPosition].isSelected == newList[newItemPosition].isSelected
                    )
        }
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    fun setItems(items: List<AirlaunchCategory>) {
        // The diff must run before the clear, because the callback holds mItems itself as the old
        // list; clearing first would diff against an empty list.
        val result = DiffUtil.calculateDiff(AirlaunchCategoryDiffCallback(mItems, items))
        mItems.clear()
        mItems.addAll(items)
        // Notifications are sent after the copy is replaced, so adapter positions already match
        // the new list.
        result.dispatchUpdatesTo(this)
    }

    fun getItems(): List<AirlaunchCategory> {
        return mItems
    }

    inner class ViewHolder(val b: RowCategoryBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: AirlaunchCategory) {
            b.category.text = item.title
            b.check.isChecked = item.isSelected
            // The listener receives the item bound at that moment; each rebind replaces the click
            // handler.
            b.root.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    private fun getItem(position: Int): AirlaunchCategory {
        return getItems()[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b: RowCategoryBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_category,
                parent,
                false
        )
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
