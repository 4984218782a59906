/*
 * Lists gallery thumbnails in a RecyclerView and reports taps by row index. Assigning items diffs
 * the new list against the held one, swaps the contents, then dispatches only the changed rows;
 * each row loads its thumbnail with Glide and forwards clicks to the ImageListener given at
 * construction.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.AboutGalleryItemBinding
import com.alletia.mobappi.datamanager.model.AboutContactItem

class AboutGalleryImageAdapter(private val listener: ImageListener) :
    RecyclerView.Adapter<AboutGalleryImageAdapter.ViewHolder>() {

    private val mItems = mutableListOf<AboutContactItem.Img>()

    var items: List<AboutContactItem.Img>
        get() = mItems
        set(items) {
            // The callback reads mItems itself, not a copy, so the diff must finish before the
            // list is cleared; updates are dispatched only after the new items are in place so the
            // adapter's size already matches what RecyclerView expects.
            val diffResult = DiffUtil.calculateDiff(
                StringDiffCallback(mItems, items)
            )
            this.mItems.clear()
            this.mItems.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }

    inner class StringDiffCallback(private val oldList: List<AboutContactItem.Img>, private val newList: List<AboutContactItem.Img>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows are the same image when their full-size URLs match.
         */
        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return oldList[oldIndex].strUrlImg == newList[newIndex].strUrlImg
        }

        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            // A row is redrawn when its thumbnail URL changes, even if the full-size URL stays the
            // same.
            return oldList[oldIndex].strUrlThumb == newList[newIndex].strUrlThumb &&
                    oldList[oldIndex].strUrlImg == newList[newIndex].strUrlImg
        }
    }

    interface ImageListener {
        /**
         * Receives the adapter position of the tapped row, which is RecyclerView.NO_POSITION if
         * the row is no longer bound to an item.
         */
        fun onClick(selected: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutGalleryImageAdapter.ViewHolder {
        val binding: AboutGalleryItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.about_gallery_item, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): AboutContactItem.Img {
        return items[position]
    }

    inner class ViewHolder(val b: AboutGalleryItemBinding) : RecyclerView.ViewHolder(b.root) {

        /**
         * The position is read when the click happens, so a row moved without a rebind reports its
         * current index.
         */
        fun bind(item: AboutContactItem.Img) {
            with(b) {
                // Only the thumbnail is loaded here; the full-size URL serves just for diffing.
                Glide.with(image).load(item.strUrlThumb).into(image)
                root.setOnClickListener {
                    listener.onClick(bindingAdapterPosition)
                }
            }
        }
    }
}
