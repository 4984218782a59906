/*
 * Builds the side menu from MenuModule entries and forwards button taps to a MenuItemListener.
 * Assigning items diffs against the held list, matching by id and then by equals, before copying
 * the new entries in. Each row loads its icon from urlImage or from a built-in drawable chosen by
 * module name. For the push notifications module, the row starts an asynchronous count request,
 * and the result fills the badge only if the row still shows that entry.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowSideMenuBinding
import com.alletia.mobappi.datamanager.CountListener
import com.alletia.mobappi.datamanager.getNotificationCount
import com.alletia.mobappi.helpers.AirlaunchPrefs
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.visible

class SideMenuAdapter(private val listener: MenuItemListener) : RecyclerView.Adapter<SideMenuAdapter.ViewHolder>() {

  private val mItems = mutableListOf<MenuModule>()
  var items: List<MenuModule>
    get() = mItems
    set(items) {
      val result = DiffUtil.calculateDiff(MenuItemDiffCallback(mItems, items))
      mItems.clear()
      mItems.addAll(items)
      result.dispatchUpdatesTo(this)
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_side_menu, parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun getItemCount() = items.size

  private fun getItem(
    position: Int
  ) = items[position]

  interface MenuItemListener {
    fun onClick(item: MenuModule)
  }

  inner class ViewHolder(
    private val b: RowSideMenuBinding
  ) : RecyclerView.ViewHolder(b.root) {

    fun bind(
      item: MenuModule
    ) {
      // Reset to visible because a recycled row may have been made invisible by an earlier entry
      // that had no icon.
      b.icon.visible()
      // When urlImage is null, module "game" or "radio" picks a bundled drawable. Any other module
      // hides the icon with invisible, which still keeps its space in the layout.
      if (item.urlImage != null) {
        b.icon.loadUrl(item.urlImage)
      } else when (item.module) {
        "game" -> b.icon.setImageResource(R.drawable.ic_game)
        "radio" -> b.icon.setImageResource(R.drawable.ic_radio)
        else -> b.icon.invisible()
      }
      b.name.text = item.title

      // Handle push notifications count
      if(item.module == "smodpushnotifications"){
        // Hidden first so a recycled badge never shows an old count while the request is pending.
        b.badge.gone()
        // The count is requested only when AirlaunchPrefs.sdid has content; otherwise the badge
        // stays hidden.
        if (AirlaunchPrefs.sdid.isNotEmpty()) {
          getNotificationCount(object : CountListener {
            override fun onSuccess(
              count: Int
            ) {
              // A late count is dropped once this row shows another entry.
              if (bindingAdapterPosition == RecyclerView.NO_POSITION || getItem(bindingAdapterPosition) != item) return
              // A zero or negative count hides the badge instead of showing "0".
              if (count > 0) {
                b.badge.visible()
                b.badge.text = count.toString()
              } else {
                b.badge.gone()
              }
            }
          })
        }
      }else{
        b.badge.gone()
      }

      // Set again on each bind, so the click always reports the entry the row currently shows.
      b.button.setOnClickListener { listener.onClick(item) }
    }
  }

  inner class MenuItemDiffCallback(
    private val oldList: List<MenuModule>,
    private val newList: List<MenuModule>
  ) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ) = oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ) = oldList[oldItemPosition] == newList[newItemPosition]
  }
}
