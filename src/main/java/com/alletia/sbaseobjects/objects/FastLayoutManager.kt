/*
 * Speeds up smooth scrolling in a LinearLayoutManager list by giving each smoothScrollToPosition
 * call its own LinearSmoothScroller whose per-pixel time comes from a fixed milliseconds-per-inch
 * constant.
 */
package com.alletia.sbaseobjects.objects

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Use this manager where you want to enable long lists faster scrolling.
 */
class FastLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
                super.computeScrollVectorForPosition(targetPosition)

            // At 480 dpi this gives 15 / 480 = 0.03125 ms per pixel, so a 1000 px scroll takes
            // about 31 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        // The target must be set before startSmoothScroll hands the scroller to the RecyclerView.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        /**
         * Lower values make scrolling faster, since it is divided by the screen density.
         */
        const val MILLISECONDS_PER_INCH = 15f
    }
}
