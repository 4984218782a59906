/*
 * Shows SocialItem rows in a RecyclerView and keeps them in step with new data. setItems diffs the
 * held list against the incoming one with SocialItemDiffCallback, then replaces the contents. It
 * then sends only the resulting inserts, removals, moves and changes to the view. Each bound row
 * shows the title and loads the banner with Glide. When the row's card is tapped, the row's item
 * goes to the constructor's onClick.
 */
package com.alletia.mobappi.adapters.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowSocialItemBinding
import com.alletia.mobappi.datamanager.model.SocialItem

class SocialItemAdapter(private val onClick: (SocialItem) -> Unit) :
    RecyclerView.Adapter<SocialItemAdapter.ViewHolder>() {
    private val mItems: MutableList<SocialItem> = mutableListOf()
    inner class SocialItemDiffCallback(
        private val oldList: List<SocialItem>,
        private val newList: List<SocialItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }
        override fun getNewListSize(): Int {
            return newList.size
        }
        // Rows count as the same item only when ids match, so a changed id shows as a removal plus
        // an insertion rather than an update.
        override fun areItemsTheSame(old: Int, new: Int): Boolean {
            return oldList[old].id == newList[new].id
        }
        // Only title, banner and link are compared, so a change in any other field leaves an
        // already shown row unrebound.
        override fun areContentsTheSame(old: Int, new: Int): Boolean {
            return oldList[old].strTitle == newList[new].strTitle
                    && oldList[old].strUrlBanner == newList[new].strUrlBanner
                    && oldList[old].strUrl == newList[new].strUrl
        }
    }

    fun setItems(items: List<SocialItem>) {
        // The diff must run before the clear, because the callback is given mItems itself rather
        // than a copy. Clearing first would diff against an empty list.
        val result = DiffUtil.calculateDiff(SocialItemDiffCallback(mItems, items))
        mItems.clear()
        mItems.addAll(items)
        // Dispatching after the swap means the item count and rows already match the new list when
        // RecyclerView applies the updates.
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = getItems().size

    private fun getItem(position: Int): SocialItem = getItems()[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RowSocialItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_social_item,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * This class is inner so bind can reach the adapter's onClick.
     */
    inner class ViewHolder(val b: RowSocialItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: SocialItem){
            b.socialTitle.apply {
                text = item.strTitle
                if(item.strUrlBanner.isEmpty()) {
                    visibility = View.VISIBLE
                }
            }

            // An empty banner clears the image, and any load, that a recycled view kept from its
            // previous row.
            if(item.strUrlBanner.isEmpty().not()){
                Glide.with(b.image)
                    .load(item.strUrlBanner)
                    .into(b.image)
            } else Glide.with(b.image).clear(b.image)

            //Click Listener
            b.socialCard.setOnClickListener{ onClick(item)}
        }
    }

    /**
     * Returns the backing list itself typed as read-only, so what a caller holds changes on the
     * next setItems.
     */
    fun getItems(): List<SocialItem>{
        return mItems
    }
}
