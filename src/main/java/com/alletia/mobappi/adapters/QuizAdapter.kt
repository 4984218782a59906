/*
 * Shows quizzes as rows in a RecyclerView and reports row taps to a QuizListener. Assigning items
 * diffs the new list against the held one with QuizDiffCallback, copies it into mItems and sends
 * only the changed positions to the view. Each ViewHolder fills its row from one Quiz and picks a
 * done or pending status label and tint from isAnswered. A tap on the row calls back with that
 * same Quiz.
 */
package com.alletia.mobappi.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowQuizItemBinding
import com.alletia.mobappi.datamanager.model.Quiz
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.getHtml
import com.alletia.skotlinextensions.loadUrl

class QuizAdapter(private val listener: QuizListener) : RecyclerView.Adapter<QuizAdapter.ViewHolder>() {

  private val mItems = mutableListOf<Quiz>()
  var items: List<Quiz>
    get() = mItems
    set(items) {
      // The diff must run before clear(), because QuizDiffCallback holds mItems itself as the old
      // list. Clearing first would make the old list look empty, so every row would be reported as
      // newly inserted.
      val result = DiffUtil.calculateDiff(QuizDiffCallback(mItems, items))
      mItems.clear()
      mItems.addAll(items)
      result.dispatchUpdatesTo(this)
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(RowQuizItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun getItemCount() = items.size

  private fun getItem(
    position: Int
  ) = items[position]

  interface QuizListener {
    fun onClick(item: Quiz)
  }

  inner class ViewHolder(
    private val b: RowQuizItemBinding
  ) : RecyclerView.ViewHolder(b.root) {

    fun bind(
      item: Quiz
    ) {
      b.image.loadUrl(item.urlImg)
      b.title.text = item.title
      b.description.text = item.description.getHtml()

      // Both branches set text and tint, so a recycled row never keeps the status of the quiz it
      // showed before.
      if (item.isAnswered) {
        b.status.text = MobappiApplication.app.getString(R.string.quiz_done)
        b.status.backgroundTintList = ColorStateList.valueOf(
          ContextCompat.getColor(
            MobappiApplication.app,
            R.color.quiz_done
          )
        )
      } else {
        b.status.text = MobappiApplication.app.getString(R.string.quiz_pending)
        b.status.backgroundTintList = ColorStateList.valueOf(
          ContextCompat.getColor(
            MobappiApplication.app,
            R.color.quiz_pending
          )
        )
      }

      b.root.setOnClickListener { listener.onClick(item) }
    }
  }

  inner class QuizDiffCallback(
    private val oldList: List<Quiz>,
    private val newList: List<Quiz>
  ) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Rows match by id, so a quiz that keeps its id is updated in place rather than removed and
     * reinserted.
     */
    override fun areItemsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ) = oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * Uses Quiz's equals; a match here lets the diff skip rebinding that row.
     */
    override fun areContentsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ) = oldList[oldItemPosition] == newList[newItemPosition]
  }
}
