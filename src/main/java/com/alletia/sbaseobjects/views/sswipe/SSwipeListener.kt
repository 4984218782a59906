package com.alletia.sbaseobjects.views.sswipe

/**
 * Not a fun interface: Kotlin callers implement it with an object, not a lambda.
 */
interface SSwipeListener {
    /** The foreground left its resting place. */
    fun onStartedMoving()
}
