package com.alletia.sbaseobjects.views.sswipe

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Holds a [SwipeLayout] that carries the foreground; subclasses place the views once the first
 * layout is done and follow its movement.
 */
abstract class AbsCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {

    /**
     * Added during construction, so it comes before any children inflated from XML.
     */
    protected val mForegroundView: SwipeLayout = SwipeLayout(context).also {
        it.onTranslateChange = { global, index, relative -> onTranslateChange(global, index, relative) }
        it.onClosed = { onClosed() }
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After the whole layout pass, so the side views have their sizes and no parent is in the
        // middle of laying out its children when the foreground moves.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once, so the placement runs once per attach and not on every later
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                doInitialViewsLocation()
            }
        })
    }

    abstract fun doInitialViewsLocation()

    abstract fun onTranslateChange(globalPercent: Float, index: Int, relativePercent: Float)

    abstract fun onClosed()
}
