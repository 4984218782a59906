/*
 * Builds a swipe row from views named by resource ids. A foreground view is moved into the
 * inherited swipe layout and dragged, and optional left and right views sit behind it.
 * Initialization runs once: it locates the views through the parent and sets anchor positions from
 * the background views' sizes. As the swipe layout reports translation, the background views shift
 * by a parallax fraction and the listener is told when movement starts. The close() and onClosed()
 * methods bracket an animated close so that it does not count as a new start.
 */
package com.alletia.sbaseobjects.views.sswipe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.alletia.sbaseobjects.R

class SSwipeCoordinatorLayout constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AbsCoordinatorLayout(context, attrs) {

    private var movementState = 1F

    private var initialized = false
    private var closing = false

    private var foregroundId: Int? = null
    private var rightId: Int? = null
    private var leftId: Int? = null
    private var movementMultiplier: Float = 0f

    private var foregroundView: View? = null
    private var rightView: View? = null
    private var leftView: View? = null

    var swipeListener: SSwipeListener? = null

    init {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SSwipeCoordinatorLayout, 0, 0)

            try {
                // A missing attribute yields 0, not null, so the lookups in doInitialViewsLocation
                // run whenever attributes were given.
                foregroundId = a.getResourceId(R.styleable.SSwipeCoordinatorLayout_sswipeForegroundView, 0)
                rightId = a.getResourceId(R.styleable.SSwipeCoordinatorLayout_sswipeRightView, 0)
                leftId = a.getResourceId(R.styleable.SSwipeCoordinatorLayout_sswipeLeftView, 0)
                // The attribute is in integer tenths: 5 gives 0.5, while 0 or an absent attribute
                // gives 0 and leaves the background views still.
                movementMultiplier = a.getInt(R.styleable.SSwipeCoordinatorLayout_sswipeBackgroundEffect, 0) / 10f
            } finally {
                a.recycle()
            }
        }
    }

    fun getSwipeLayout(): SwipeLayout {
        return mForegroundView
    }

    /**
     * Null until doInitialViewsLocation has found the foreground view.
     */
    fun getDraggableView() = foregroundView

    override fun doInitialViewsLocation() {
        if (!initialized) {
            foregroundId?.let {
                foregroundView = (parent as ViewGroup).findViewById(it)
                (foregroundView?.parent as? ViewGroup)?.removeView(foregroundView)
                foregroundView?.let { view -> mForegroundView.addView(view) }
            }

            leftId?.let {
                leftView = (parent as ViewGroup).findViewById(it)
            }

            rightId?.let {
                rightView = (parent as ViewGroup).findViewById(it)
            }

            // Only the foreground view is required; the left and right views may each be absent.
            if (foregroundView == null) {
                throw IllegalStateException("ForegroundView not found")
            }

            val right = rightView
            val left = leftView
            if (right != null && left != null) {
                // Widths and edges are read at this point, so they are zero if the views are not
                // laid out yet. Example: a right width of 200 and a left right edge of 150 give
                // anchors -200, 0 and 150.
                mForegroundView.anchor(arrayOf(-1 * right.width, 0, left.right))
            } else if (left != null) {
                mForegroundView.anchor(arrayOf(left.right, left.left))
            } else if (right != null) {
                mForegroundView.anchor(arrayOf(-1 * right.width, 0))
            }
            initialized = true
        }
    }

    override fun onTranslateChange(globalPercent: Float, index: Int, relativePercent: Float) {
        val prevState = movementState
        movementState = relativePercent
        // Fires when the relative position leaves exactly 1, which is also the starting value, and
        // not while close() is animating.
        if (!closing && prevState == 1F && relativePercent != 1F) {
            swipeListener?.onStartedMoving()
        }

        val left = leftView
        val right = rightView

        if (left != null && right != null) {
            when (index) {
                0 -> {
                    // Example: multiplier 0.5, width 200 and relativePercent 0.4 give a shift of
                    // 40 pixels; index values other than 0 and 1 move nothing.
                    right.translationX = (relativePercent * movementMultiplier) * right.width
                }
                1 -> {
                    // Mirrors the right side: relativePercent 0.6 with the same numbers gives -40.
                    left.translationX = ((1 - relativePercent) * movementMultiplier) * left.width * -1
                }
            }
        } else {
            right?.let {
                it.translationX = it.width * relativePercent * movementMultiplier
            }
            left?.let {
                it.translationX = (1 - relativePercent) * it.width * movementMultiplier * -1
            }
        }
    }

    override fun onClosed() {
        // Clearing the flag lets the next drag report onStartedMoving again.
        closing = false
    }

    fun isOpen(): Boolean {
        return getSwipeLayout().isOpen
    }

    fun close() {
        closing = true
        getSwipeLayout().smoothTranslateTo(0)
    }

    fun reset() {
        // Jumps without animation and, unlike close(), leaves the closing flag unset.
        getSwipeLayout().translateTo(0)
    }
}
