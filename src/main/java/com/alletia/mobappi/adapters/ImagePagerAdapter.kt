/*
 * Shows one image per page from a list of URL strings, inflating the photo layout for each holder
 * and binding the string at the bound position. Each holder applies the adapter-wide zoomable flag
 * and reports taps on its root view to the listener, passing the position it was last bound to.
 */
package com.alletia.mobappi.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.PhotoBinding
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.onClick

class ImagePagerAdapter(
        val context: Context,
        val items: List<String>,
        val zoomable:Boolean = true,
        val listener: (position:Int) -> Unit
) : RecyclerView.Adapter<ImagePagerAdapter.ImageViewholder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePagerAdapter.ImageViewholder {
        val b = DataBindingUtil.inflate<PhotoBinding>(LayoutInflater.from(parent.context),
                R.layout.photo,
                parent,
                false)
        return ImageViewholder(b)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ImagePagerAdapter.ImageViewholder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class ImageViewholder(val b: PhotoBinding) : RecyclerView.ViewHolder(b.root) {

        /**
         * The click handler is set again on every bind, so a recycled holder reports the position
         * of its current item, not that of an earlier one.
         */
        fun bind(item: String, position: Int) {
            b.photo.loadUrl(item)
            b.photo.setZoomable(zoomable)
            b.root.onClick{
                listener(position)
            }
        }
    }
}
