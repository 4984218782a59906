/*
 * Shows notifications in a RecyclerView. setItems replaces the adapter's own list and dispatches
 * only the computed differences. Each row shows the title, the description, a reformatted date, a
 * dimmed or full look for read state, and an optional image. Taps on a row go to the caller's
 * listener, and taps on the image open its URL in a web view screen.
 */
package com.alletia.ssignalconfig

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.ssignalconfig.databinding.RowNotificationBinding
import com.alletia.ssignalconfig.model.AirlaunchNotification

class NotificationsAdapter(private val listener: AirlaunchNotificationListener,
                           useGmt: Boolean = false
) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    val items: MutableList<AirlaunchNotification> = mutableListOf()

    var fromGmt: Boolean = useGmt
    set(value) {
        field = value
        // Every row is rebound because the flag is read only while dates are bound.
        notifyDataSetChanged()
    }

    fun setItems(items: MutableList<AirlaunchNotification>) {
        // The diff must be calculated before clear(), because the callback keeps a reference to
        // this.items as the old list. Clearing first would make that list look empty, and every
        // row would be reported as inserted.
        val diffs = DiffUtil.calculateDiff(AirlaunchNotificationDiffCallback(this.items, items))
        this.items.clear()
        if (!items.isNullOrEmpty()) {
            this.items.addAll(items)
        }
        diffs.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(RowNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    interface AirlaunchNotificationListener {
        fun onClick(item: AirlaunchNotification)
    }

    inner class AirlaunchNotificationDiffCallback(private val oldList: MutableList<AirlaunchNotification>, private val newList: MutableList<AirlaunchNotification>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            // Only title, descripcio and isNew count as content, so a change limited to date, code
            // or urlImg is not dispatched as a change for that row.
            return (oldList[oldItemPosition].title == newList[newItemPosition].title
                && oldList[oldItemPosition].descripcio == newList[newItemPosition].descripcio
                && oldList[oldItemPosition].isNew == newList[newItemPosition].isNew)
        }
    }

    inner class ViewHolder(private val b: RowNotificationBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: AirlaunchNotification) {

            b.title.text = item.title
            b.description.text = item.descripcio
            // The stored value is parsed with the pattern yyyyMMddHHmmss, with fromGmt passed
            // along, then shown as weekday, day/month/year and time with the first letter
            // capitalised.
            b.date.text = item.date
                .toDate("yyyyMMddHHmmss", fromGmt)
                .toString("EE dd/MM/yyyy, HH:mm")
                .capitalizeFirst()
            // New items are fully opaque, and read ones are dimmed to 65% opacity.
            b.constraint.alpha = if (item.isNew) 1f else 0.65f
            // Passing 0 removes the start icon, which matters because a recycled holder may still
            // carry the link icon from an earlier "webview" row.
            b.title.setCompoundDrawablesWithIntrinsicBounds(
                if (item.code == "webview") R.drawable.ssignal_link else 0, 0, 0, 0
            )
            if (item.urlImg.isNotEmpty()) {
                b.image.visible()
                b.image.loadUrl(
                    item.urlImg
                )
                b.image.setOnClickListener {
                    // The image URL opens in SWebViewActivity with a Config that sets a desktop
                    // browser user-agent header, white text, a visible URL, no menu and a custom
                    // back icon.
                    val intent = Intent(b.image.context, SWebViewActivity::class.java).apply {
                        putExtra("webview_url", item.urlImg)
                        putExtra("config", SWebViewFragment.Config(b.image.context).apply {
                            addHeader(
                                "user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) " +
                            "Chrome/77.0.3865.120 Safari/537.36")
                            setTxtColor(Color.WHITE)
                            setShowUrl(true)
                            setShowMenu(false)
                            setBackImage(R.drawable.back)
                        })
                    }
                    b.image.context.startActivity(intent)
                }
            } else {
                // Clearing and hiding the image keeps a recycled holder from showing the previous
                // row's picture.
                b.image.setImageDrawable(null)
                b.image.gone()
            }

            b.card.setOnClickListener {
                listener.onClick(item)
            }
        }
    }
}
