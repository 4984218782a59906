package com.alletia.sbaseobjects.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns flings into swipes in four directions; override the ones to handle. A swipe is a fling
 * longer than [SWIPE_DISTANCE] px along its main axis and faster than [SWIPE_VELOCITY] px/s.
 */
open class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}
    open fun onSwipeUp() {}
    open fun onSwipeDown() {}

    // A listener that doesn't take the down never sees the fling.
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without the down event there is no start point to measure from, so the fling is left
        // unhandled.
        if (e1 == null) return false
        val dx = e2.x - e1.x
        val dy = e2.y - e1.y
        // The longer axis decides, and a perfect diagonal (|dx| == |dy|) counts as vertical.
        if (abs(dx) > abs(dy)) {
            // Both limits let their own value through: exactly 100 px at exactly 100 px/s is a
            // swipe.
            if (abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) return false
            if (dx > 0) onSwipeRight() else onSwipeLeft()
        } else {
            if (abs(dy) < SWIPE_DISTANCE || abs(velocityY) < SWIPE_VELOCITY) return false
            if (dy > 0) onSwipeDown() else onSwipeUp()
        }
        return true
    }

    companion object {
        const val SWIPE_DISTANCE = 100
        const val SWIPE_VELOCITY = 100
    }
}
