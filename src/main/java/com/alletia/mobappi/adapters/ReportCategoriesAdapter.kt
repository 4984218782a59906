/*
 * Lists report categories as selectable cards and tracks one checked position in lastChecked.
 * setItems diffs the new list against mItems before replacing it, matching by id and then
 * comparing title and image URL. Tapping a card records its position as checked and shows its
 * check mark. It then asks the adapter to redraw, so other rows hide their marks when they rebind,
 * and passes the category to the listener.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowReportsCategoryItemBinding
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.skotlinextensions.setVisibility
import com.alletia.skotlinextensions.visible

class ReportCategoriesAdapter(private val listener: ReportCategoryListener) :
    RecyclerView.Adapter<ReportCategoriesAdapter.ViewHolder>() {

  private val mItems = mutableListOf<ReportCategory>()

  /**
   * -1 means nothing is selected; no row position equals it, so every check mark starts hidden.
   */
  var lastChecked = -1
  
  val items: List<ReportCategory>
    get() = mItems

  fun setItems(items: List<ReportCategory>) {
      // Computed while mItems still holds the old rows, since the callback reads that same list.
      val result = DiffUtil.calculateDiff(ReportCategoryDiffCallback(mItems, items))
      mItems.clear()
      mItems.addAll(items)
      result.dispatchUpdatesTo(this)
    }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): ViewHolder =
      ViewHolder(
          DataBindingUtil.inflate(
              LayoutInflater.from(parent.context),
              R.layout.row_reports_category_item,
              parent,
              false
          )
      )

  override fun onBindViewHolder(
      holder: ViewHolder,
      position: Int
  ) {
    holder.bind(getItem(position), position)
  }

  override fun getItemCount() = items.size

  private fun getItem(
      position: Int
  ) = items[position]

  interface ReportCategoryListener {
    fun onClick(item: ReportCategory)
  }

  inner class ViewHolder(
      val b: RowReportsCategoryItemBinding
  ) : RecyclerView.ViewHolder(b.root) {

    fun bind(item: ReportCategory, position: Int) {
      // Falls back to R.drawable.general when the image cannot be loaded.
      Glide.with(b.image).applyDefaultRequestOptions(RequestOptions()
        .error(R.drawable.general)
      ).load(item.urlImg)
          .into(b.image)
      b.title.text = item.title
      // Rows are recycled, so visibility is set on every bind in both directions, not only shown
      // for the checked row.
      b.check.setVisibility(position == lastChecked)
      b.card.setOnClickListener {
        // position is the one captured when this row was bound. Example: with card 3 checked,
        // tapping card 5 sets lastChecked to 5, and the full redraw then hides the mark on card 3.
        val previouslyChecked = lastChecked
        lastChecked = position
        b.check.visible()
        this@ReportCategoriesAdapter.notifyDataSetChanged()
        if(previouslyChecked > 0){
          this@ReportCategoriesAdapter.notifyItemChanged(previouslyChecked)
        }
        listener.onClick(item)
      }
    }
  }

  inner class ReportCategoryDiffCallback(
      private val oldList: List<ReportCategory>,
      private val newList: List<ReportCategory>
  ) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * Only title and urlImg are compared, the two fields that bind displays.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldList[oldItemPosition].title == newList[newItemPosition].title &&
        oldList[oldItemPosition].urlImg == newList[newItemPosition].urlImg
  }
}
