package com.alletia.sbaseobjects.views

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/** Fades out, moves and fades in at the same time (AutoTransition does them one after another). */
class SimultaneousTransition : TransitionSet() {
    init {
        // Together: fade out, bounds change and fade in all start at once.
        ordering = ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
        addTransition(ChangeBounds())
        addTransition(Fade(Fade.IN))
    }
}
