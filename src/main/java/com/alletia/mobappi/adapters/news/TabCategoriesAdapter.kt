/*
 * Shows news categories as a list of tappable rows, each showing the category title and passing
 * the tapped category to the onClick callback given at construction. setItems swaps in a new list
 * and uses DiffUtil so that only changed rows are notified. addItems appends by building a
 * combined list and sending it through setItems. Rows match by id and count as unchanged while
 * their title and description are equal.
 */
package com.alletia.mobappi.adapters.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.TabCategoryItemBinding
import com.alletia.mobappi.datamanager.model.NewsCategory

class TabCategoriesAdapter(val onClick: (NewsCategory) -> Unit) :
        RecyclerView.Adapter<TabCategoriesAdapter.ViewHolder>() {
    private val mItems = ArrayList<NewsCategory>()

    val items: List<NewsCategory>
        get() = mItems

    fun setItems(items: List<NewsCategory>) {
        // The diff has to be computed before mItems is cleared, because the callback holds mItems
        // itself as its old list, not a copy. calculateDiff runs synchronously, so the old
        // contents are read here and nothing later depends on them.
        val result = DiffUtil.calculateDiff(NewsCategoryDiffCallback(this.mItems, items))
        mItems.clear()
        mItems.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    inner class NewsCategoryDiffCallback constructor(private val oldList: List<NewsCategory>, private val newList: List<NewsCategory>): DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only title and description decide whether a matched row is rebound. A change in any
            // other field leaves the row as it was.
            return oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle &&
                    oldList[oldItemPosition].strDesc == newList[newItemPosition].strDesc

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = DataBindingUtil.inflate<TabCategoryItemBinding>(LayoutInflater.from(parent.context),R.layout.tab_category_item, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun addItems(categories: List<NewsCategory>?) {
        // A null list is ignored and triggers no update.
        if (categories != null) {
            // A fresh list is built because setItems clears mItems before copying. Passing mItems
            // itself would empty it. For example, 3 existing categories plus 2 new ones gives a
            // 5-item list, and the diff reports 2 insertions at the end.
            val newItems: MutableList<NewsCategory> = mutableListOf()
            newItems.addAll(this.mItems)
            newItems.addAll(categories)
            setItems(newItems)
        }
    }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    inner class ViewHolder(val b: TabCategoryItemBinding) : RecyclerView.ViewHolder(b.root) {
        /**
         * The click listener is set again on every bind, so a recycled holder reports the item it
         * currently shows. The trailing Unit makes the with block return Unit.
         */
        fun bind(item: NewsCategory) = with(b){
            categoryName.text = item.strTitle
            root.setOnClickListener{
                onClick(item)
            }
            Unit
        }
    }

}
