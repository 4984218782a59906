package com.alletia.skotlinextensions

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isGone() = visibility == View.GONE

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * false means GONE, not INVISIBLE: the view gives up its space.
 */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shows the view and runs [onVisible] when [condition] holds; otherwise sets [hiddenVisibility].
 */
fun View.visibleIf(condition: Boolean, hiddenVisibility: Int = View.GONE, onVisible: () -> Unit = {}) {
    if (condition) {
        visible()
        onVisible()
    } else {
        // onVisible runs only when shown, after the view is made visible.
        visibility = hiddenVisibility
    }
}

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * Clicks that come within [throttleMillis] of the last handled one are ignored.
 */
fun View.setOnClickListenerWithThrottle(throttleMillis: Long = 1000, action: () -> Unit) {
    // Kept per call, so each listener has its own timer; 0 means no click yet.
    var lastClick = 0L
    setOnClickListener {
        // elapsedRealtime doesn't jump when the wall clock is changed.
        val now = SystemClock.elapsedRealtime()
        // With 1000 ms, clicks at t, t+400 and t+1000 run the first and the third.
        if (lastClick == 0L || now - lastClick >= throttleMillis) {
            lastClick = now
            action()
        }
    }
}

fun View.scale(value: Float) {
    scaleX = value
    scaleY = value
}

fun CompoundButton.onChecked(action: (Boolean) -> Unit) =
    setOnCheckedChangeListener { _, isChecked -> action(isChecked) }

/**
 * Gets the whole text after every change.
 */
fun TextView.onTextChanged(action: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable arrives as an empty string.
        action(s?.toString() ?: "")
    }
})

/**
 * The action's result tells whether the keyboard action was consumed.
 */
fun TextView.setOnEditorAction(action: () -> Boolean) = setOnEditorActionListener { _, _, _ -> action() }

val TextView?.string: String
    get() = getString()

/**
 * Glide ties the load to the view's host lifecycle, and a new load into this view replaces the
 * earlier one.
 */
fun ImageView.loadUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun SeekBar.setListener(onChange: (Int) -> Unit) = setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
    // Changes made by code are reported too; fromUser is dropped.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
})

/**
 * Makes this toolbar the activity's action bar and hands that on.
 */
fun Toolbar.setup(activity: AppCompatActivity, onReady: (ActionBar) -> Unit = {}) {
    activity.setSupportActionBar(this)
    // Read after setSupportActionBar, so onReady gets the bar built from this toolbar.
    activity.supportActionBar?.let(onReady)
}

/**
 * Animates the next layout changes of this layout's children.
 */
fun ConstraintLayout.anima() = TransitionManager.beginDelayedTransition(this)

/**
 * Applies the changes made in [block] to a copy of this layout's constraints, without animation.
 */
fun ConstraintLayout.cloneSet(block: ConstraintSet.() -> Unit) = ConstraintSet().apply {
    // Cloned first, so block changes only what it names and the other constraints stay.
    clone(this@cloneSet)
    block()
    applyTo(this@cloneSet)
}

/**
 * Like [cloneSet], animated; [afterEnds] runs once the animation has ended.
 */
fun ConstraintLayout.animateSetChanges(afterSets: ConstraintSet.() -> Unit, afterEnds: () -> Unit = {}) {
    // The transition has to start before the constraints change, so cloneSet comes after it.
    TransitionManager.beginDelayedTransition(this, AutoTransition().addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            // Removed so afterEnds runs only once.
            transition.removeListener(this)
            afterEnds()
        }
    }))
    cloneSet(afterSets)
}
