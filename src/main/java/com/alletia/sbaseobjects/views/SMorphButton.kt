/*
 * A card-style button that, when tapped, shrinks its width down to its height while a progress
 * spinner fades in and the label clears, then calls the click listener once the shrink finishes.
 * expandButton, or cancel while shrunk, animates back to the width recorded at the first shrink
 * and restores the label. Each animation frame rewrites the outer ConstraintLayout's width
 * constraint and then the inner one's spinner alpha through cloneSet, which clones, edits and
 * applies a ConstraintSet at once. mIsInProgress, mOriginalWidth and mAnimator carry the state
 * between shrinking and expanding, and optional preconditions can block a shrink before it starts.
 */
package com.alletia.sbaseobjects.views

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.databinding.SmorphbuttonLayoutBinding

/**
 * Zero duration means no transition is started: the edited set is applied at once and
 * onTransitionDone runs right after, on the same call.
 */
internal fun ConstraintLayout.cloneSet(
    onTransitionDone: () -> Unit = {},
    onReady: ConstraintSet.() -> Unit
) = animateSetChanges(
    layout = this,
    animationDuration = 0,
    onTransitionDone = onTransitionDone,
    onReady = onReady
)

/**
 * Clones the layout's current constraints, lets onReady edit the copy, and applies it back to the
 * layout.
 */
private fun animateSetChanges(
    layout: ConstraintLayout,
    animationDuration: Long = 200,
    interpolator: TimeInterpolator? = null,
    onTransitionDone: (() -> Unit)? = null,
    usingTransition: TransitionSet? = null,
    onReady: ConstraintSet.() -> Unit = {}
) {
    ConstraintSet().also { set ->
        set.clone(layout)
        onReady(set)

        if (animationDuration > 0) {
            // beginDelayedTransition has to run before applyTo so that the constraint change is
            // animated rather than snapped into place.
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

    // With no transition there is no end event to wait for, so the callback is invoked directly
    // after the set is applied.
    if(animationDuration <= 0) {
        onTransitionDone?.invoke()
    }
}

/**
 * Registers a listener that reacts only to the transition's end. Pause, resume, cancel and start
 * are ignored, and the same set is returned so calls can be chained.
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

class SMorphButton : RelativeLayout {
    companion object {
        const val TAG = "SMorphButton"
    }

    /**
     * Holds the running width animator. stopAnimation cancels it before a new one starts, so two
     * animators never write the width at the same time.
     */
    private var mAnimator : ValueAnimator? = null
    /**
     * Label text read from attributes. It is what expandButton puts back after a shrink has
     * cleared the displayed text.
     */
    private var mText : String  = ""
    private var mCancellable : Boolean = false
    private var mOnCancelListener : Runnable? = null
    private var mOnClickListener : OnClickListener? = null
    private var mIsInProgress : Boolean = false
    /**
     * Recorded on the first shrink while still 0 and never reset afterwards, so every later expand
     * returns to that first width.
     */
    private var mOriginalWidth : Int = 0
    private var mAnimationDuration : Long = 0
    internal lateinit var binding: SmorphbuttonLayoutBinding

    interface CondicionsPrevies {
        fun condicionsComplertes(): Boolean
    }

    /**
     * Checked before each click-triggered shrink. When it returns false, mOnCondicionsNoComplertes
     * runs instead and no animation starts.
     */
    private lateinit var mCondicions: () -> Boolean
    private lateinit var mOnCondicionsNoComplertes: () -> Unit

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = SmorphbuttonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mCondicions = { true }
        mOnCondicionsNoComplertes = { }

        // -1 marks a radius as not yet known. shortenedRadius is filled in after the first layout,
        // and expandedRadius comes from an attribute.
        expandedRadius = -1f
        shortenedRadius = -1f

        attrs.let {
            var textColor: Int
            var backgroundColor: Int
            var progressColor: Int
            var textSize: Int
            val a = context.theme.obtainStyledAttributes(
                it,
                R.styleable.SMorphButton,
                0, 0
            )
            val tv = TypedValue()

            try {
                // For each attribute, getValue fills tv first. A reference type is resolved
                // through its resource id, and a literal value is read directly with a fallback
                // default.
                a.getValue(R.styleable.SMorphButton_morphTextColor, tv)
                textColor = if (tv.type == TypedValue.TYPE_REFERENCE) {
                    ContextCompat.getColor(
                        context, a.getResourceId(
                            R.styleable.SMorphButton_morphTextColor, android.R.color.white
                        )
                    )
                } else {
                    a.getColor(
                        R.styleable.SMorphButton_morphTextColor,
                        ContextCompat.getColor(context, android.R.color.white)
                    )
                }

                a.getValue(R.styleable.SMorphButton_morphBackgroundColor, tv)
                // Used only as the default when the background attribute is not a reference. The
                // editor preview skips the theme lookup and uses white.
                val accentColor : Int = if (isInEditMode) {
                    Color.WHITE
                } else {
                    val typedValue = TypedValue()
                    val theme = context.theme

                    theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)

                    val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.colorPrimary))

                    val color = typedArray.getColor(0, Color.WHITE) // 0 is the index for the colorPrimary attribute
                    typedArray.recycle()

                    color
                }

                if (tv.type == TypedValue.TYPE_REFERENCE) {
                    backgroundColor = ContextCompat.getColor(
                        context, a.getResourceId(
                            R.styleable.SMorphButton_morphBackgroundColor, R.color.colorPrimary
                        )
                    )
                } else {
                    backgroundColor = a.getColor(
                        R.styleable.SMorphButton_morphBackgroundColor,
                        accentColor
                    )
                }

                a.getValue(R.styleable.SMorphButton_morphProgressColor, tv)
                if (tv.type == TypedValue.TYPE_REFERENCE) {
                    progressColor = ContextCompat.getColor(
                        context, a.getResourceId(
                            R.styleable.SMorphButton_morphProgressColor, R.color.colorAccent
                        )
                    )
                } else {
                    progressColor = a.getColor(
                        R.styleable.SMorphButton_morphProgressColor,
                        ContextCompat.getColor(context, R.color.colorAccent)
                    )
                }
                // Debug output of the resolved progress color next to the white and black
                // constants.
                Log.d("MorphButton", "ProgressColor[$progressColor] white[${Color.WHITE}] black[${Color.BLACK}]")

                // The duration may be an integer resource reference or a literal. Either way it
                // defaults to morphbutton_animation_duration and is stored as a Long for
                // ValueAnimator.
                a.getValue(R.styleable.SMorphButton_animationDuration, tv)
                if (tv.type == TypedValue.TYPE_REFERENCE) {
                    mAnimationDuration = context.resources.getInteger(
                        a.getResourceId(
                            R.styleable.SMorphButton_animationDuration,
                            R.integer.morphbutton_animation_duration
                        )
                    ).toLong()
                } else {
                    mAnimationDuration = a.getInteger(
                        R.styleable.SMorphButton_animationDuration,
                        context.resources.getInteger(R.integer.morphbutton_animation_duration)
                    )
                        .toLong()
                }

                a.getValue(R.styleable.SMorphButton_morphText, tv)
                // A string reference with no resolvable id gives an empty label, as does a missing
                // literal.
                if (tv.type == TypedValue.TYPE_REFERENCE) {
                    val rid = a.getResourceId(R.styleable.SMorphButton_morphText, -1)
                    mText = if (rid != -1) {
                        context.getString(rid)
                    } else {
                        ""
                    }
                } else {
                    mText = a.getString(R.styleable.SMorphButton_morphText) ?: ""
                    if (TextUtils.isEmpty(mText)) {
                        mText = ""
                    }
                }

                // Kept in pixels and later set with COMPLEX_UNIT_PX, so it is not scaled a second
                // time.
                textSize = a.getDimensionPixelSize(
                    R.styleable.SMorphButton_morphTextSize,
                    context.resources.getDimensionPixelSize(R.dimen.morphbutton_textsize)
                )

                // Stays -1 when the attribute is absent. getRadius then keeps the radius fixed at
                // shortenedRadius.
                expandedRadius =
                    a.getDimensionPixelSize(R.styleable.SMorphButton_morphExpandedRadius, -1)
                        .toFloat()
            } finally {
                a.recycle()
            }

            binding.text.text = mText
            binding.text.setTextColor(textColor)
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

            // Default no-op listener. It runs at the end of a click-triggered shrink until
            // setOnClickListener replaces it, possibly with null.
            mOnClickListener = OnClickListener {}
            // The tint is skipped when the resolved color equals -1, which is also the int value
            // of opaque white.
            if (backgroundColor != -1) {
                binding.button.setCardBackgroundColor(backgroundColor)
            }
            // Taps land on the inner button and take the precondition and shrink path.
            // setOnClickListener on this view only stores the listener.
            binding.button.setOnClickListener {
                customClickListener()
            }

            // The spinner is tinted now but hidden at alpha 0 until a shrink fades it in.
            with(binding.progress) {
                indeterminateTintList = ColorStateList.valueOf(progressColor)
                alpha = 0F
            }

            if (expandedRadius != -1f) {
                binding.button.radius = expandedRadius
            }

            // One-shot listener: it removes itself on the first layout, which is when the button's
            // height is first known.
            binding.root.addOnLayoutChangeListener(object : OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    // Half the height turns the shrunk square into a circle. For example, a height
                    // of 48 px gives a radius of 24.
                    shortenedRadius = binding.button.height / 2f
                    // Without an expanded radius attribute, the button is drawn fully rounded from
                    // the start.
                    if (expandedRadius == -1f) {
                        binding.button.radius = shortenedRadius
                    }
                }
            })
        }
    }

    /**
     * Any exception from recoloring is logged and swallowed, so callers never see it.
     */
    fun tintButton(color: Int) {
        try {
            binding.button.setCardBackgroundColor(color)
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "Error: ${e.localizedMessage}", e)
        }
    }

    /**
     * This overload also resets the failure callback to a no-op.
     */
    fun setCondicionsPrevies(condicionsPrevies: () -> Boolean) {
        mCondicions = condicionsPrevies
        mOnCondicionsNoComplertes = { }
    }

    fun setCondicionsPrevies(condicionsPrevies: () -> Boolean, onCondicionsNoComplertes: () -> Unit) {
        mCondicions = condicionsPrevies
        mOnCondicionsNoComplertes = onCondicionsNoComplertes
    }

    /**
     * Only the check is restored to always-true. The failure callback is kept but cannot run,
     * because the check never fails.
     */
    fun removeCondicionsPrevies() {
        mCondicions = { true }
    }

    /**
     * The enabled state lives on the inner button, which is what receives taps. The outer layout's
     * own flag is left untouched.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun isEnabled(): Boolean = binding.button.isEnabled

    /**
     * Programmatic clicks take the same path as a tap on the inner button, and the click is always
     * reported as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        customClickListener()
        return true
    }

    private fun customClickListener() {
        // While shrunk, a click cancels only when cancellable and is otherwise ignored. When idle,
        // the preconditions gate the shrink, and the stored listener runs when it ends.
        if (mIsInProgress) {
            if (mCancellable)
                cancel()
        } else {
            if (!mCondicions()) {
                mOnCondicionsNoComplertes()
                return
            }
            shortenButton(mOnClickListener)
        }
    }

    fun setCancellable(cancellable: Boolean) {
        mCancellable = cancellable
    }

    /**
     * The one-argument overload changes only the flag and keeps any existing cancel listener.
     */
    fun setCancellable(cancellable: Boolean, onCancelListener: Runnable?) {
        setCancellable(cancellable)
        setOnCancelListener(onCancelListener)
    }

    private fun setOnCancelListener(onCancelListener: Runnable?) {
        mOnCancelListener = onCancelListener
    }

    /**
     * Acts only while shrunk. It starts the expand, runs the cancel listener at once without
     * waiting for the animation, and returns whether it did anything.
     */
    fun cancel():Boolean {
        if (mIsInProgress)
        {
            expandButton()
            mOnCancelListener?.run()
            return true
        }
        return false
    }

    private var expandedRadius = -1f
    private var shortenedRadius = -1f

    /**
     * Interpolates linearly from expandedRadius at perc 0 to shortenedRadius at perc 1. For
     * example, 8 and 24 at 0.5 give 16. With no expanded radius the value stays shortenedRadius.
     */
    internal fun getRadius(perc:Float):Float {
        if (expandedRadius == -1f)
            return shortenedRadius
        return (expandedRadius + (perc * (shortenedRadius - expandedRadius)))

    }

    /**
     * Clears the in-progress flag immediately and animates from the current width to
     * mOriginalWidth. Before any shrink that width is still 0.
     */
    fun expandButton() {
        stopAnimation()
        mIsInProgress = false
        mAnimator = ValueAnimator.ofInt(binding.button.width, mOriginalWidth)
        mAnimator?.duration = mAnimationDuration
        mAnimator?.interpolator = AccelerateDecelerateInterpolator()
        mAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                // Passing 1 minus the fraction runs the radius back from shortened to expanded.
                binding.button.setRadius(getRadius(1f-valueAnimator.animatedFraction))
                Log.d("MorphButton", "Radius: ${binding.button.radius}")
                // Per frame, the outer set applies the new width and then, as its done callback,
                // the inner set updates the spinner and label. Both apply synchronously because
                // cloneSet uses zero duration.
                findViewById<ConstraintLayout>(R.id.outerConstraint).cloneSet({
                    // Fade the progress indicator out and restore the text past the halfway point
                    findViewById<ConstraintLayout>(R.id.innerConstraint).cloneSet {
                        val fraction = valueAnimator.animatedFraction
                        // The spinner fades from 1 to 0 over the first half, so a fraction of 0.25
                        // gives 0.5. It is forced to 0 as soon as the label has visible text
                        // again.
                        var progressAlpha = 1f - 2 * fraction
                        if (progressAlpha < 0f || !TextUtils.isEmpty(binding.text.text.trim())) {
                            progressAlpha = 0f
                        }
                        this.setAlpha(R.id.progress, progressAlpha)
                        // Past the halfway point an empty label is refilled from mText, not from
                        // any text set through setText.
                        if (fraction > .5f && TextUtils.isEmpty(binding.text.text)) {
                            binding.text.text = mText
                        }
                    }
                },{
                    this.constrainWidth(R.id.button, valueAnimator.animatedValue as Int)
                })
            }
        })
        mAnimator?.start()
    }

    /**
     * Shrinks without calling any click listener. The button still enters the in-progress state,
     * so a later click may cancel it.
     */
    fun shortenButton() {
        shortenButton(null)
    }

    /**
     * Marks the button in progress before animating, so a click during the shrink is treated as a
     * cancel request.
     */
    private fun shortenButton(onClick: OnClickListener?) {
        stopAnimation()
        mIsInProgress = true

        if (mOriginalWidth == 0) {
            mOriginalWidth = binding.button.width
        }
        // The target width equals the height, so the button ends up square. For example, 300×48 px
        // animates from 300 to 48.
        val buttonWidth = binding.button.height
        mAnimator = ValueAnimator.ofInt(binding.button.width, buttonWidth)
        mAnimator?.duration = mAnimationDuration
        mAnimator?.interpolator = AccelerateDecelerateInterpolator()

        mAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                binding.button.setRadius(getRadius(valueAnimator.animatedFraction))
                Log.d("MorphButton", "Radius: ${binding.button.radius}")
                findViewById<ConstraintLayout>(R.id.outerConstraint).cloneSet({
                    // Fade the progress indicator in and clear the text past the halfway point
                    findViewById<ConstraintLayout>(R.id.innerConstraint).cloneSet {
                        val fraction = valueAnimator.animatedFraction
                        // The spinner stays hidden for the first half, then rises linearly: a
                        // fraction of 0.75 gives (0.75 − 0.5) / 0.5 = 0.5.
                        val progressAlpha: Float = if (fraction <= .5f) {
                            0f
                        } else {
                            (fraction - .5f) / .5f
                        }
                        this.setAlpha(R.id.progress, progressAlpha)
                        // The label is cleared once at the halfway point, so the spinner can show
                        // alone in the shrunk circle.
                        if (fraction >= .5f && !TextUtils.isEmpty(binding.text.text)) {
                            binding.text.text = ""
                        }
                    }
                },{
                    this.constrainWidth(R.id.button, valueAnimator.animatedValue as Int)
                })
            }
        })
        mAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The stored click listener receives the inner button as its view.
                onClick?.onClick(binding.button)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        mAnimator?.start()
    }

    /**
     * Setting mAnimator to null after cancel means a finished or stopped animator is never
     * cancelled twice.
     */
    private fun stopAnimation() {
        mAnimator?.cancel()
        mAnimator = null
    }

    /**
     * The listener is only stored, not handed to the superclass. It is invoked after a shrink
     * ends, not on the tap itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mOnClickListener = l
    }

    private fun log(what: String) = Log.d(TAG, what)

    /**
     * Changes only what is shown. mText is untouched, so a shrink clears this text and a later
     * expand shows mText instead.
     */
    fun setText(text: CharSequence) {
        binding.text.text = text
    }
}
