package com.alletia.sbaseobjects.views.sswipe

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A layout dragged sideways between anchors (x offsets); let go, it settles on the nearest one.
 * Between anchors i and i+1 it reports index i and the share of that stretch covered from
 * anchor i (0) to anchor i+1 (1).
 */
class SwipeLayout(context: Context) : FrameLayout(context) {

    internal var onTranslateChange: (Float, Int, Float) -> Unit = { _, _, _ -> }
    internal var onClosed: () -> Unit = {}

    /**
     * A single anchor at 0 keeps the layout at rest until anchor() is called.
     */
    private var anchors: Array<Int> = arrayOf(0)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    /**
     * Any offset counts as open, also in the middle of a drag or a settle.
     */
    val isOpen: Boolean
        get() = translationX != 0f

    fun anchor(positions: Array<Int>) {
        anchors = positions
        // New anchors always move to 0 and report closed.
        translateTo(0)
    }

    fun translateTo(x: Int) {
        animator?.cancel()
        moveTo(x.toFloat())
        // Only a jump to 0 reports closed.
        if (x == 0) onClosed()
    }

    fun smoothTranslateTo(x: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(translationX, x.toFloat()).apply {
            addUpdateListener { moveTo(it.animatedValue as Float) }
            // onAnimationEnd also runs when the animator is cancelled, so an interrupted close
            // still reports closed.
            doOnEnd { if (x == 0) onClosed() }
            start()
        }
    }

    private fun ValueAnimator.doOnEnd(action: () -> Unit) = addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) = action()
    })

    private fun moveTo(x: Float) {
        // Clamped to the anchors' range: anchors [0, -200, -400] keep x within -400..0.
        val min = anchors.minOrNull() ?: 0
        val max = anchors.maxOrNull() ?: 0
        translationX = x.coerceIn(min.toFloat(), max.toFloat())
        // With fewer than two anchors there is no stretch, so nothing is reported.
        if (anchors.size < 2) return
        val first = anchors.first()
        val last = anchors.last()
        // Anchors [0, -200, -400] at x = -300 give global 0.75, index 1 and relative 0.5.
        val global = if (last == first) 0f else (translationX - first) / (last - first)
        // The stretch that holds x; a point on an anchor belongs to the stretch that ends there.
        var index = 0
        // The last stretch is the fallback, so index never passes size - 2.
        while (index < anchors.size - 2 && !between(translationX, anchors[index], anchors[index + 1])) index++
        val from = anchors[index]
        val to = anchors[index + 1]
        onTranslateChange(global, index, if (to == from) 0f else (translationX - from) / (to - from))
    }

    private fun between(x: Float, a: Int, b: Int) = x >= minOf(a, b) && x <= maxOf(a, b)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            // Intercepts only once the finger has moved past touch slop, so children still get
            // plain taps.
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawX - downX) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(event)
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.rawX - downX) > touchSlop) dragging = true
                // rawX is screen-based, so the layout's own movement doesn't shift the reference
                // point.
                if (dragging) moveTo(startTranslation + event.rawX - downX)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Settles on the nearest anchor whatever the speed; on a tie the earlier anchor
                // wins.
                if (dragging) smoothTranslateTo(anchors.minByOrNull { abs(it - translationX) } ?: 0)
                dragging = false
            }
        }
        // Always true, so the rest of the gesture comes here.
        return true
    }

    private fun startDrag(ev: MotionEvent) {
        // Stops a running settle, so the finger takes over from where the layout is now.
        animator?.cancel()
        downX = ev.rawX
        // The drag is relative to the position at the down, so grabbing a half-open layout doesn't
        // make it jump.
        startTranslation = translationX
        dragging = false
    }
}
