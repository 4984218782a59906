/*
 * Lists stored notifications as cards, keeping its own copy and applying a computed diff whenever
 * items is assigned. Each bind fills in the title, the description and a reformatted date, and
 * shows the image only when its URL is non-empty. It also marks webview entries with a disclosure
 * view and sends image taps and card taps to separate listener calls.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowNotificationBinding
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf

class NotificationsAdapter(val listener: AirlaunchNotificationListener) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    private val mItems: MutableList<AirlaunchNotification> = mutableListOf()
    var items: List<AirlaunchNotification>
        get() {
            return mItems
        }
        set(items) {
            // The diff needs the old contents, so it is computed before mItems is replaced.
            val result = DiffUtil.calculateDiff(AirlaunchNotificationDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsAdapter.ViewHolder {
        val b = DataBindingUtil.inflate<RowNotificationBinding>(LayoutInflater.from(parent.context),
                R.layout.row_notification,
                parent,
                false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: NotificationsAdapter.ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): AirlaunchNotification = items[position]

    inner class ViewHolder(val b: RowNotificationBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: AirlaunchNotification) {

            b.title.text = item.title
            b.description.text = item.descripcio
            // The stored date text must match yyyyMMddHHmmss. It is reformatted into a short
            // weekday, day/month/year and a 24-hour time.
            b.date.text = item.date.toDate("yyyyMMddHHmmss").toString("EE dd/MM/yyyy, HH:mm")

            // Visibility is set on both branches because holders are recycled. An empty URL hides
            // the image; otherwise Glide loads it into the same view.
            if (item.urlImg.isEmpty()) {
                b.image.gone()
            } else {
                b.image.visible()
                Glide.with(b.image).load(item.urlImg).into(b.image)
            }

            b.disclosure.visibleIf(item.code == "webview")

            // The image has its own click listener, so taps on it go to onClickImage while taps
            // elsewhere on the card go to onClick.
            b.image.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onClickImage(item)
                }
            })

            b.card.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onClick(item)
                }
            })
        }
    }

    inner class AirlaunchNotificationDiffCallback(private val oldList: List<AirlaunchNotification>, private val newList: List<AirlaunchNotification>) : DiffUtil.Callback() {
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
            // Only the title, the description and isNew are compared, so a change to the date, the
            // image URL or the code alone does not rebind a row that keeps its id.
            return oldList[oldItemPosition].title == newList[newItemPosition].title &&
                    oldList[oldItemPosition].descripcio == newList[newItemPosition].descripcio &&
                    oldList[oldItemPosition].isNew == newList[newItemPosition].isNew
        }
    }

    interface AirlaunchNotificationListener {
        fun onClick(item: AirlaunchNotification)
        fun onClickImage(item: AirlaunchNotification)
    }
}
