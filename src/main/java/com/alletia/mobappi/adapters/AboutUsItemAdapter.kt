/*
 * Shows about-us sections as RecyclerView rows with a title, HTML description, optional image
 * pager and optional video button. Assigning items diffs against the current list and dispatches
 * only changed rows; image and video taps go to the AboutUsItemListener, with the section's whole
 * image list and the tapped index for images.
 */
package com.alletia.mobappi.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ItemAboutUsBinding
import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf

class AboutUsItemAdapter(
    private val context: Context,
    private val listener: AboutUsItemListener
) : RecyclerView.Adapter<AboutUsItemAdapter.ViewHolder>() {

    /**
     * onImageClick gets the section's full image list plus the tapped index, not just one URL.
     */
    interface AboutUsItemListener {
        fun onImageClick(images: List<String>, selected: Int)
        fun onVideoClick(videoUrl: String)
    }

    private val mItems = mutableListOf<AboutUsItem>()

    var items: List<AboutUsItem>
        get() = mItems
        set(items) {
            // The diff is taken before mItems is cleared because the callback holds a reference to
            // it, and dispatched after the swap so the row counts agree.
            val diffResult = DiffUtil.calculateDiff(
                AboutUsItemDiffCallback(mItems, items)
            )
            this.mItems.clear()
            this.mItems.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }

    inner class AboutUsItemDiffCallback(
        private val oldList: List<AboutUsItem>,
        private val newList: List<AboutUsItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are matched by id; a change to the title, HTML content, video or images redraws one.
         */
        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean =
            oldList[oldIndex].id == newList[newIndex].id

        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean =
                oldList[oldIndex].strTitle == newList[newIndex].strTitle &&
                        oldList[oldIndex].strHtmlContent == newList[newIndex].strHtmlContent &&
                        oldList[oldIndex].strUrlVideo == newList[newIndex].strUrlVideo &&
                        oldList[oldIndex].arrayImg == newList[newIndex].arrayImg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemAboutUsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_about_us, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): AboutUsItem = items[position]

    inner class ViewHolder(val b: ItemAboutUsBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: AboutUsItem) {
            with(b) {
                title.text = item.strTitle

                // The flag overload of Html.fromHtml exists only from API 24; older devices use
                // the deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    description.text =
                        Html.fromHtml(item.strHtmlContent, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    description.text = Html.fromHtml(item.strHtmlContent)
                }

                // A section without images hides the card; otherwise a fresh ImagePagerAdapter is
                // made on every bind, and its callback captures this item's list so a recycled row
                // reports its own images.
                if (item.arrayImg.isEmpty()) {
                    imagesCardView.gone()
                } else {
                    imagesCardView.visible()
                    imagesPager.adapter =
                        ImagePagerAdapter(context, item.arrayImg, false) { selected ->
                            listener.onImageClick(item.arrayImg, selected)
                        }
                }

                // The play button's visibility depends on a non-empty video URL, and the click
                // handler is set again on each bind so it uses the current item's URL.
                playButton.visibleIf(item.strUrlVideo.isNotEmpty())
                playButton.onClick { listener.onVideoClick(item.strUrlVideo) }
            }
        }
    }

}
