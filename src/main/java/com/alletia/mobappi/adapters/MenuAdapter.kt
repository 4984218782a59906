/*
 * Renders menu modules as cards in a list, keeping its own copy of the modules and updating rows
 * through a computed diff whenever items is assigned. Each row gets a shaded card color, an icon
 * from a URL or from a built-in drawable chosen by module name, and its title, and a tap hands the
 * module to the listener. Only the push-notifications row requests a count asynchronously and
 * shows it in a badge.
 */
package com.alletia.mobappi.adapters

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowMenuBinding
import com.alletia.mobappi.datamanager.CountListener
import com.alletia.mobappi.datamanager.getNotificationCount
import com.alletia.mobappi.helpers.AirlaunchPrefs
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.visible

class MenuAdapter(val listener: MenuItemListener) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    companion object {
        /**
         * Brightness factors are cycled by row position: position 7 uses scales[7 % 5] = 1.00 and
         * position 3 uses 1.15, so neighbouring cards get different shades of one base color.
         */
        val scales = doubleArrayOf(0.90, 1.10, 1.00, 1.15, 0.85)
    }

    private val mItems: MutableList<MenuModule> = mutableListOf()
    var items: List<MenuModule>
        get() {
            return mItems
        }
        set(items) {
            // The diff must be computed against the old contents before mItems is overwritten,
            // because clearing first would compare the new list with itself and dispatch no
            // changes.
            val result = DiffUtil.calculateDiff(MenuItemDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuAdapter.ViewHolder {
        val b = DataBindingUtil.inflate<RowMenuBinding>(LayoutInflater.from(parent.context),
                R.layout.row_menu,
                parent,
                false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: MenuAdapter.ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): MenuModule = items[position]

    inner class ViewHolder(val b: RowMenuBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: MenuModule, position: Int) {
            // Visibility is reset on each bind because a recycled row may have hidden the icon for
            // an earlier module that had no image.
            b.icon.visible()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                b.card.setCardBackgroundColor(brightness(MobappiApplication.app.resources.getColor(R.color.menuButtonColor, null), scales[position % scales.size]))
            } else {
                b.card.setCardBackgroundColor(brightness(MobappiApplication.app.resources.getColor(R.color.menuButtonColor), scales[position % scales.size]))
            }

            val urlImage = item.urlImage
            if (urlImage != null)
                b.icon.loadUrl(urlImage)
            else
                if (item.module == "game") b.icon.setImageResource(R.drawable.ic_game)
                else if (item.module == "radio") b.icon.setImageResource(R.drawable.ic_radio)
                else b.icon.invisible()

            b.name.text = item.title

            if (item.module == "smodpushnotifications") {
                // The badge is hidden before the request so that a recycled row never shows an old
                // count while it waits. With an empty sdid, no request is made and the badge stays
                // hidden.
                b.badge.gone()
                if (AirlaunchPrefs.sdid.isNotEmpty()) {
                    getNotificationCount(object : CountListener {
                        override fun onSuccess(count: Int) {
                            // A late count is dropped once this row shows another entry.
                            if (bindingAdapterPosition == RecyclerView.NO_POSITION || getItem(bindingAdapterPosition) != item) return
                            // A count of zero or less hides the badge rather than showing 0.
                            if (count > 0) {
                                b.badge.visible()
                                b.badge.text = count.toString()
                            } else
                                b.badge.gone()
                        }
                    })
                }
            } else {
                b.badge.gone()
            }

            b.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onClick(item)
                }
            })
        }
    }

    inner class MenuItemDiffCallback(private val oldList: List<MenuModule>, private val newList: List<MenuModule>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the module id, so a module that keeps its id but changes other fields is
            // treated as changed rather than removed and reinserted. That change is detected
            // through MenuModule's equals.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    private fun brightness(c: Int, scale: Double): Int {
        // Keeps the ratio between channels but scales each one, capping it at 255, and fixes alpha
        // at 224. A channel of 240 at 1.10 gives 264, which is capped to 255, while 200 at 0.85
        // gives 170.
        return Color.argb(224,
                Math.min(255, (Color.red(c) * scale).toInt()),
                Math.min(255, (Color.green(c) * scale).toInt()),
                Math.min(255, (Color.blue(c) * scale).toInt()))
    }

    interface MenuItemListener {
        fun onClick(item: MenuModule)
    }
}
