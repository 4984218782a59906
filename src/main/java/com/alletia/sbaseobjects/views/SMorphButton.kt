package com.alletia.sbaseobjects.views

import android.animation.TimeInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

/**
 * Zero duration applies the edited constraints at once; onTransitionDone runs synchronously after
 * applyTo.
 */
internal fun ConstraintLayout.cloneSet(
    onTransitionDone: () -> Unit = {},
    onReady: (ConstraintSet) -> Unit
) = animateSetChanges(
    layout = this,
    animationDuration = 0,
    onTransitionDone = onTransitionDone,
    onReady = onReady
)

private fun animateSetChanges(
    layout: ConstraintLayout,
    animationDuration: Long = 200,
    interpolator: TimeInterpolator? = null,
    onTransitionDone: (() -> Unit)? = null,
    usingTransition: TransitionSet? = null,
    onReady: (ConstraintSet) -> Unit = {}
) {
    ConstraintSet().also { set ->
        set.clone(layout)
        onReady(set)

        if (animationDuration > 0) {
            // Must be called before applyTo so the constraint change is captured and animated.
            TransitionManager.beginDelayedTransition(
                layout,
                (usingTransition ?: SimultaneousTransition()).apply {
                    interpolator?.let { setInterpolator(it) }
                    onTransitionDone?.let { onEnd(it) }
                    duration = animationDuration
                }
            )
        }
    }.applyTo(layout)

    // With a zero or negative duration no transition runs and no end listener fires, so the
    // callback is invoked here directly after the set is applied.
    if(animationDuration <= 0) {
        onTransitionDone?.invoke()
    }
}

/**
 * Only transition end triggers the callback; a cancelled transition never calls it.
 */
fun TransitionSet.onEnd(onEnd: () -> Unit): TransitionSet {
    addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) { onEnd.invoke() }
        override fun onTransitionResume(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionStart(transition: Transition) {}
    })
    return this
}
