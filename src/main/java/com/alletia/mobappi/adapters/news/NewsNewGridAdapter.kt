/*
 * Feeds a RecyclerView grid of NewsNew items and lays out each cell in one of five styles chosen
 * only from its adapter position, never from the item's data. New lists arrive through the items
 * setter or addItems, which diff against mItems and dispatch fine-grained updates. Each bind goes
 * through getItem, which may call onMoreItemsRequested once and then disarms triggerEnabled until
 * the next list assignment. getSpan decides whether a position is wide (2) or narrow (1), and bind
 * reuses it to pick the style.
 */
package com.alletia.mobappi.adapters.news

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.NewsGridRowBinding
import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.dpToPx

/**
 * onClick receives the bound item when a cell is tapped. onMoreItemsRequested is called with no
 * arguments from getItem when binding reaches the threshold of a loaded block.
 */
class NewsNewGridAdapter(val onClick: (NewsNew) -> Unit,
                         val onMoreItemsRequested: () -> Unit)
    : RecyclerView.Adapter<NewsNewGridAdapter.ViewHolder>() {

    /**
     * Backing store. The items getter returns this same mutable list, and the setter refills it in
     * place rather than replacing the reference.
     */
    private val mItems: MutableList<NewsNew> = mutableListOf()
    /**
     * Armed by every items assignment and disarmed once getItem fires a request, so one request
     * goes out per list update however many cells bind near the threshold.
     */
    private var triggerEnabled: Boolean = true

    /**
     * Resolved once from the application context on first use, then shared by all holders.
     */
    val whiteColor: Int by lazy { ContextCompat.getColor(MobappiApplication.app, R.color.white) }
    val greyColor: Int by lazy { ContextCompat.getColor(MobappiApplication.app, R.color.grey_text) }
    val blackColor: Int by lazy { ContextCompat.getColor(MobappiApplication.app, R.color.black) }

    /**
     * Identity is by id. Content equality looks only at title and description, so a changed date
     * or thumbnail on the same id is not dispatched as a change.
     */
    inner class NewsNewDiffCallback(private val oldList: List<NewsNew>,
                                    private val newList: List<NewsNew>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return oldList[oldIndex].id == newList[newIndex].id
        }

        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return (oldList[oldIndex].strTitle == newList[newIndex].strTitle) && (oldList[oldIndex].strDesc == newList[newIndex].strDesc)
        }
    }

    var items: List<NewsNew>
        get() {
            return mItems
        }
        set(items) {
            triggerEnabled = true
            // The callback holds a reference to mItems itself, so the diff must be computed here,
            // before mItems is cleared and refilled below; afterwards the old side would read as
            // the new list.
            val result = DiffUtil.calculateDiff(NewsNewDiffCallback(mItems, items))

            mItems.clear()
            mItems.addAll(items)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: NewsGridRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.news_grid_row, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Goes through getItem rather than indexing directly, so each bind also checks the
        // load-more threshold.
        holder.bind(getItem(position), position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Works out a trigger index from 24-item blocks. numToLoadMore starts at 15.84, grows by 24
     * for each full block at or below index, is capped at the list size and rounded up; a request
     * fires when index - 1 equals the result. With 48 items, index 17 gives ceil(15.84) = 16 and
     * fires, and index 41 gives ceil(39.84) = 40 and fires. With 10 items the cap gives 10, which
     * would need index 11, past the last index 9, so nothing fires.
     */
    private fun getItem(index: Int): NewsNew? {
        if (triggerEnabled) {

            var numToLoadMore = 15.84f
            var i = 1

            while (index >= (i * 24)) {
                numToLoadMore += 24
                i++
            }

            if (index - 1 == Math.ceil((if (numToLoadMore > mItems.size) mItems.size.toFloat() else numToLoadMore).toDouble()).toInt()) {

                triggerEnabled = false
                onMoreItemsRequested()
            }
        }


        // Past the end this returns null, and bind then leaves the holder as it was.
        return if (items.size > index) items[index] else null

    }

    /**
     * Each style branch in bind sets the typeface, text size, text colors, shadow and image
     * itself, because a recycled holder still carries whatever its previous position set.
     */
    inner class ViewHolder(val b: NewsGridRowBinding)
        : RecyclerView.ViewHolder(b.root) {

        fun bind(item: NewsNew?, position: Int) {

            if (item != null) {

                // Copiar las restricciones actuales de los layouts
                val constraint = ConstraintSet()
                val nestedConstraint = ConstraintSet()

                // The sets start from the layout's current constraints. Every branch then clears
                // both vertical anchors of title and date before reconnecting them, so that
                // anchors from a previous style do not stay attached.
                constraint.clone(b.constraint)
                nestedConstraint.clone(b.nestedConstraint)

                // Wide cells at position % 6 == 0 (0, 6, 12, ...) get a square image card. The
                // other wide positions (3, 7, 15, 19, ...) get a text-only card with dimension
                // ratio 2.
                if (getSpan(position) == 2) {
                    if (position % 6 == 0) {

                        // Quitar restricciones verticales del título
                        nestedConstraint.clear(b.title.id, ConstraintSet.BOTTOM)
                        nestedConstraint.clear(b.title.id, ConstraintSet.TOP)

                        // Quitar restricciones verticales de la fecha
                        nestedConstraint.clear(b.date.id, ConstraintSet.BOTTOM)
                        nestedConstraint.clear(b.date.id, ConstraintSet.TOP)

                        // Aplicar restricciones de tarejta con respecto al padre
                        constraint.setDimensionRatio(b.card.id, "1f")

                        // Anclar título a fecha
                        nestedConstraint.connect(b.title.id, ConstraintSet.BOTTOM, b.date.id, ConstraintSet.TOP)

                        // Anclar fecha a padre
                        nestedConstraint.connect(b.date.id, ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(MobappiApplication.app, 16))

                        b.title.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))

                        b.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)

                        // An empty thumbnail URL falls back to the launcher icon, so the cell does
                        // not keep a previous holder's picture.
                        if (item.strUrlThumb.isNotEmpty()) {
                            Glide.with(b.image)
                                    .load(item.strUrlThumb)
                                    .into(b.image)

                        } else {
                            Glide.with(b.image)
                                    .load(R.mipmap.ic_launcher)
                                    .into(b.image)
                        }

                        // The shadow is restored here because the text-only styles set it to null.
                        b.imageShadow.background = MobappiApplication.app.getDrawable(R.drawable.news_shadow_foreground)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)

                        } else {
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        }

                    } else {

                        // Quitar restricciones verticales del título
                        nestedConstraint.clear(b.title.id, ConstraintSet.BOTTOM)
                        nestedConstraint.clear(b.title.id, ConstraintSet.TOP)

                        // Quitar restricciones verticales de la fecha
                        nestedConstraint.clear(b.date.id, ConstraintSet.BOTTOM)
                        nestedConstraint.clear(b.date.id, ConstraintSet.TOP)

                        // Aplicar restricciones de tarejta con respecto al padre
                        constraint.setDimensionRatio(b.card.id, "2f")

                        // Anclar título a padre
                        nestedConstraint.connect(b.title.id, ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                        // Anclar título a fecha
                        nestedConstraint.connect(b.title.id, ConstraintSet.BOTTOM, b.date.id, ConstraintSet.TOP)

                        // Anclar fecha a título
                        nestedConstraint.connect(b.date.id, ConstraintSet.TOP, b.title.id, ConstraintSet.BOTTOM)

                        // Anclar fecha a padre
                        nestedConstraint.connect(b.date.id, ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                        // A null base keeps the default family and only makes it bold, replacing
                        // any light or black face set by an earlier bind.
                        b.title.setTypeface(null, Typeface.BOLD)

                        b.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(blackColor)

                            b.title.setTextColor(whiteColor)

                            b.date.setTextColor(whiteColor)

                        } else {
                            b.image.setBackgroundColor(blackColor)

                            b.title.setTextColor(whiteColor)

                            b.date.setTextColor(whiteColor)
                        }

                        // Cancels any load Glide started for this holder while it showed an image
                        // cell, and clears the image.
                        Glide.with(b.image).clear(b.image)
                        b.image.setImageDrawable(null)
                        b.imageShadow.background = null

                    }
                } else {

                    // Quitar restricciones verticales del título
                    nestedConstraint.clear(b.title.id, ConstraintSet.BOTTOM)
                    nestedConstraint.clear(b.title.id, ConstraintSet.TOP)

                    // Quitar restricciones verticales de la fecha
                    nestedConstraint.clear(b.date.id, ConstraintSet.BOTTOM)
                    nestedConstraint.clear(b.date.id, ConstraintSet.TOP)

                    // Anclar título a fecha
                    nestedConstraint.connect(b.title.id, ConstraintSet.BOTTOM, b.date.id, ConstraintSet.TOP)

                    // Anclar fecha a padre
                    nestedConstraint.connect(b.date.id, ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(MobappiApplication.app, 16))

                    // Aplicar restricciones de tarejta con respecto al padre
                    constraint.setDimensionRatio(b.card.id, "1f")

                    b.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                    b.title.setTypeface(Typeface.create("sans-serif-black", Typeface.BOLD))

                    // Narrow cells take one of three looks. Positions with position % 4 == 0 (4,
                    // 8, 16, 20, ...) are white with black text and no image. Narrow positions two
                    // after such a cell (10, 22, ...) are black with white text. The rest (1, 2,
                    // 5, 9, ...) show the thumbnail over grey with a shadow. For position 1 the
                    // offset is -1, and -1 % 4 is -1 in Kotlin, so it falls to the last case.
                    if (position % 4 == 0) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(whiteColor)

                            b.title.setTextColor(blackColor)

                            b.date.setTextColor(blackColor)

                        } else {
                            b.image.setBackgroundColor(whiteColor)

                            b.title.setTextColor(blackColor)

                            b.date.setTextColor(blackColor)
                        }

                        Glide.with(b.image).clear(b.image)
                        b.image.setImageDrawable(null)
                        b.imageShadow.background = null
                    } else if (getSpan(position - 2) == 1 && (position - 2) % 4 == 0) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(blackColor)

                            b.title.setTextColor(whiteColor)

                            b.date.setTextColor(whiteColor)

                        } else {
                            b.image.setBackgroundColor(blackColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        }

                        Glide.with(b.image).clear(b.image)
                        b.image.setImageDrawable(null)
                        b.imageShadow.background = null
                    } else {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(greyColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)

                        } else {
                            b.image.setBackgroundColor(greyColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        }

                        b.imageShadow.background = MobappiApplication.app.getDrawable(R.drawable.news_shadow_foreground)

                        if (item.strUrlThumb.isNotEmpty()) {
                            Glide.with(b.image)
                                    .load(item.strUrlThumb)
                                    .into(b.image)

                        } else {
                            Glide.with(b.image)
                                    .load(R.mipmap.ic_launcher)
                                    .into(b.image)
                        }
                    }
                }

                // Aplicar restricciones
                constraint.applyTo(b.constraint)
                // The outer set carries the card ratio, and the inner set carries the title and
                // date anchors. Each is applied back to the layout it was cloned from.
                nestedConstraint.applyTo(b.nestedConstraint)

                // The listener is reassigned on every bind, so a recycled row reports the item it
                // now shows.
                b.root.setOnClickListener {
                    onClick(item)
                }

                b.title.text = item.strTitle
                // strDate is read in yyyyMMddHHmmss form and shown as dd/MM/yyyy through
                // changeDateFormat.
                b.date.text = item.strDate.changeDateFormat("yyyyMMddHHmmss", "dd/MM/yyyy")

            }
        }
    }

    /**
     * Returns 2 for a wide cell and 1 for a narrow one. The first wide positions are 0, 3, 6, 7,
     * 12, 15, 18 and 19. The second clause needs position - 1 to be a multiple of 6 and position /
     * 2 to be odd, which takes 7 (7 / 2 = 3) but not 13 (13 / 2 = 6). The third clause takes
     * multiples of 3 whose quotient minus one is a multiple of 4, such as 3 and 15 but not 9.
     */
    fun getSpan(position: Int): Int {
        return if (position % 6 == 0 || ((position - 1) % 6 == 0 && ((position / 2) % 2 != 0))
                || (position % 3 == 0 && ((position / 3) - 1) % 4 == 0)) 2 else 1
    }

    fun addItems(news: List<NewsNew>?) {

        // A null list is ignored, leaving the items and the load trigger as they were.
        if (news == null) return

        val list = arrayListOf<NewsNew>()

        // This builds a separate list because the setter empties mItems before copying from its
        // argument. Assigning through the setter then re-arms the trigger and dispatches the diff
        // for the appended items.
        list.addAll(mItems)
        list.addAll(news)

        items = list
    }

}
