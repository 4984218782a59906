/*
 * Runs its own animation for added rows and tracks them in a list so the parent
 * DefaultItemAnimator's lifecycle still accounts for them. animateAdd starts the animation at
 * once, and its end listener reports each row finished exactly once. endAnimation, endAnimations
 * and isRunning fold that list into the parent's state.
 */
package com.alletia.mobappi.objects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator whose added rows fade in while rising a quarter of their height, over addDuration;
 * moves, changes and removals keep the default animations.
 */
class FadeInUpAnimator : DefaultItemAnimator() {

    /**
     * Rows whose add animation is still running. Removing a row from this list is what lets the
     * end listener report it only once.
     */
    private val adding = mutableListOf<RecyclerView.ViewHolder>()

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Stops whatever the row was running, so the add starts from a known state.
        endAnimation(holder)
        val view = holder.itemView
        view.alpha = 0f
        // A 200 px tall row starts 50 px lower. A row not yet measured has height 0, so it only
        // fades.
        view.translationY = view.height * 0.25f
        adding.add(holder)
        view.animate().alpha(1f).translationY(0f).setDuration(addDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Drops the listener so later animations on the same view do not call this
                    // one. The end values are then forced, which also covers a cancelled
                    // animation.
                    view.animate().setListener(null)
                    view.alpha = 1f
                    view.translationY = 0f
                    if (adding.remove(holder)) {
                        dispatchAddFinished(holder)
                        // The whole group ends only when neither this list nor the parent's own
                        // animations are running.
                        if (!isRunning) dispatchAnimationsFinished()
                    }
                }
            }).start()
        // false tells RecyclerView that no runPendingAnimations call is needed for this row, since
        // its animation has already started.
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        super.endAnimation(item)
    }

    override fun endAnimations() {
        // Copies the list first, because each cancel ends the animation and removes the holder
        // from adding inside the listener.
        adding.toList().forEach { it.itemView.animate().cancel() }
        super.endAnimations()
    }

    override fun isRunning() = adding.isNotEmpty() || super.isRunning()
}
