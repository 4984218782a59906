/*
 * Lists news categories in a RecyclerView and asks the caller for more once binding passes a
 * threshold near the end of what is loaded. Binding goes through getItem, which returns the row's
 * category and may also call onMoreItemsRequested, at most once per assignment of items. addItems
 * appends a page by assigning through the items setter, which diffs old against new and re-arms
 * that trigger. Each row shows an optional thumbnail card and either a banner image or the title
 * and description.
 */
package com.alletia.mobappi.adapters.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.NewsCategoryRowBinding
import com.alletia.mobappi.datamanager.model.NewsCategory
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible

class NewsCategoryAdapter(
    val onClick: (data: NewsCategory) -> Unit,
    val onMoreItemsRequested: () -> Unit
) : RecyclerView.Adapter<NewsCategoryAdapter.ViewHolder>() {

    private val mItems : MutableList<NewsCategory> = mutableListOf()
    var items : List<NewsCategory>
        get() = mItems

        set(items) {

            // Re-arms the trigger that getItem disarms after firing, so each new list can request
            // one further page.
            triggerEnabled = true
            // oldList is mItems itself, so the diff has to finish before mItems is cleared.
            val diffCallback =  NewsCategoryDiffCallback(this.mItems, items)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            this.mItems.clear()
            this.mItems.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }

    inner class NewsCategoryDiffCallback(
        private val oldList: List<NewsCategory>,
        private val newList: List<NewsCategory>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle &&
                    oldList[oldItemPosition].strDesc == newList[newItemPosition].strDesc)
        }
    }


    inner class ViewHolder(val b: NewsCategoryRowBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: NewsCategory?) {
            // A null item, which getItem returns for a position past the end, leaves the holder's
            // views unchanged.
            item?.let {item  ->
                b.root.setOnClickListener {
                    onClick(item)
                }
                b.title.text = item.strTitle
                b.description.text = item.strDesc
                if (item.strUrlThumb.isNotEmpty()) {
                    b.card.visible()
                    Glide.with(b.image).load(item.strUrlThumb).into(b.image)
                }
                else b.card.gone()

                    // A banner replaces the text. Each branch sets all three views because holders
                    // are recycled.
                    if (item.strUrlBanner.isNotEmpty()){
                        b.title.gone()
                        b.description.gone()
                        Glide.with(b.constraintBg).load(item.strUrlBanner).into(b.constraintBg)
                        b.constraintBg.visible()
                    } else {
                        b.title.visible()
                        b.description.visible()
                        b.constraintBg.gone()
                    }

            }
        }
    }

    /**
     * False from the moment a request is made until items is assigned again.
     */
    private var triggerEnabled = true

    private fun getItem(position: Int) : NewsCategory? {

            // The threshold starts at 15.84 and grows by 24 until it is no longer below position.
            // It is then capped at the list size, and the request fires when position+1 exceeds
            // it. With 20 items, position 15 gives 16 > 15.84, so it fires. With 15 items, the cap
            // makes the threshold 15, and position 14 gives 15, which does not exceed it.
            if (triggerEnabled) {
                var count: Float = 15.84f
                while (position > count) {
                    count +=24f
                }
                if(count > mItems.size) count = mItems.size.toFloat()
                if (position + 1 > count) {
                    triggerEnabled = false
                    onMoreItemsRequested()
                }
            }
            // Positions past the end return null instead of throwing.
            return if (items.size > position) items[position] else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = DataBindingUtil.inflate<NewsCategoryRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.news_category_row, parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(getItem(position)) }

    override fun getItemCount() = items.size

    /**
     * A null list is ignored. A fresh list is built because the setter clears mItems before
     * copying from its argument.
     */
    fun addItems(categories: List<NewsCategory>?) {
        categories?.let { list ->
            val mutList = mutableListOf<NewsCategory>()
            mutList.addAll(mItems)
            mutList.addAll(list)

            items = mutList
        }
    }
}
