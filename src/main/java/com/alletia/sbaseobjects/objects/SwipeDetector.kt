/*
 * Sends every touch on the given view through a GestureDetectorCompat driven by the supplied
 * SwipeGestureListener, and installs the touch listener as soon as the detector is constructed.
 */
package com.alletia.sbaseobjects.objects

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.alletia.sbaseobjects.listeners.SwipeGestureListener

/**
 * Swipe gesture detector
 *
 * By linking the given [view]
 *
 */
class SwipeDetector(private val view: View, private val swipeListener: SwipeGestureListener) {
    /** Gesture detector */
    private val gestureDetector by lazy {
        GestureDetectorCompat(view.context, swipeListener)
    }

    init {
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Events the detector consumes stop here; the rest go to the view's own
                // onTouchEvent, so its default handling still runs.
                return if (gestureDetector.onTouchEvent(event)) {
                    true
                } else {
                    view.onTouchEvent(event)
                }
            }

        })
    }
}
