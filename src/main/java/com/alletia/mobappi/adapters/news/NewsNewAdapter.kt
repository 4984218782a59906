/*
 * RecyclerView adapter that shows news rows with a title, a description and an optional thumbnail
 * loaded through Glide. Assigning `items` diffs the new list against the current one and
 * dispatches the changes. `addItems` appends by assigning a combined list. While rows bind,
 * `getItem` calls `onMoreItemsRequested` once on reaching a threshold position. Each later `items`
 * assignment re-arms that call.
 */
package com.alletia.mobappi.adapters.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.NewsNewRowBinding
import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible
import kotlin.math.ceil

class NewsNewAdapter(
    val onClick: (NewsNew) -> Unit,
    val onMoreItemsRequested: () -> Unit
) : RecyclerView.Adapter<NewsNewAdapter.ViewHolder>() {

    private val mItems: MutableList<NewsNew> = mutableListOf()
    var items: List<NewsNew>
        get() = mItems
        set(newItems) {
            triggerEnabled = true
            // The callback keeps a reference to mItems, so the diff must be computed before the
            // list is cleared, or the old list would read as empty.
            val result = newItems.let { DiffUtil.calculateDiff(NewsNewDiffCallback(mItems, it)) }
            mItems.clear()
            mItems.addAll(newItems)
            // Dispatch runs after mItems holds the new contents, so the adapter reports the new
            // count while applying updates.
            result.dispatchUpdatesTo(this)
        }

    private var triggerEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = DataBindingUtil.inflate<NewsNewRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.news_new_row,
            parent,
            false
        )
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): NewsNew? {
        // Requests the next page once when the bound position reaches the load-more threshold
        if (triggerEnabled) {
            // Threshold is 15.84 plus 24 for each full block of 24 that the position has passed.
            // With 24 items, position 17 fires because 17 - 1 equals ceil(15.84), which is 16.
            // Positions 24 to 47 use 39.84, so position 41 fires.
            var numToLoadMore = 15.84f
            var i = 1
            while (position >= i * 24)  {
                numToLoadMore += 24
                i += 1
            }
            // Clamped to the item count, so a short list puts the threshold at its size.
            if (numToLoadMore > mItems.size) numToLoadMore = mItems.size.toFloat()
            if (position - 1 == ceil(numToLoadMore).toInt()) {
                // Disarmed until the next `items` assignment.
                triggerEnabled = false
                onMoreItemsRequested()
            }
        }
        return if (items.size > position) {
            items[position]
        } else {
            null
        }
    }

    fun addItems(news: List<NewsNew>?) {
        news?.let {
            // A fresh list is built so that mItems stays intact as the old side of the diff.
            val auxList = mutableListOf<NewsNew>()
            auxList.addAll(mItems)
            auxList.addAll(it)
            items = auxList
        }
    }

    inner class ViewHolder(val b: NewsNewRowBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: NewsNew?) {
            item?.let {
                b.root.setOnClickListener {
                    onClick.invoke(item)
                }

                b.title.text = item.strTitle
                b.description.text = item.strDesc

                // An empty thumbnail URL hides the image card.
                if (item.strUrlThumb.isNotEmpty()) {
                    b.card.visible()
                    Glide.with(b.image).load(item.strUrlThumb).into(b.image)
                } else {
                    b.card.gone()
                }
            }
        }
    }


    inner class NewsNewDiffCallback(
        private val oldList: List<NewsNew>,
        private val newList: List<NewsNew>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].id == newList[newPosition].id
        }

        /**
         * Only title and description are compared, so a changed thumbnail alone does not rebind a
         * row.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].strTitle == newList[newPosition].strTitle
                    && oldList[oldPosition].strDesc == newList[newPosition].strDesc
        }

    }
}
