/*
 * Builds a side menu view in which a menu panel sits behind a content card. Opening the menu
 * shrinks the card, slides it toward the end and rounds its corners, while the menu shrinks from
 * an enlarged, faded state to full size and opacity. The constructors read attributes into fields,
 * and onCreated then uses those fields to inflate the layout and set the starting scale, alpha and
 * margins, so attribute parsing must finish first. open and close animate from the views' current
 * values through one shared ValueAnimator, and isOpen holds the target state. Drags on the opener
 * and closer overlays call setPositionOpening or setPositionClosing directly, and on release letGo
 * finishes the move with open or close.
 */
package com.alletia.sbaseobjects.views

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.alletia.sbaseobjects.R
import kotlin.math.abs
import kotlin.math.roundToInt

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class SSideMenu : FrameLayout {

    //region Private properties
    private var contentLayout = 0
    /**
     * Like contentLayout, 0 means no drawable was given, and onCreated then leaves the image view
     * alone.
     */
    private var contentBackgroundImage = 0
    /**
     * Colour ints used as backgrounds; with no attribute set they stay 0, which is a fully
     * transparent colour.
     */
    private var contentBackground = 0
    /**
     * Layout inflated into menuContent; 0 skips the inflate.
     */
    private var menuLayout = 0
    private var menuBackground = 0
    /**
     * -1 marks it as unset, and onCreated replaces it with 72dp in pixels. It becomes the end
     * margin of menuContent in the constraint set.
     */
    private var menuMarginEnd = -1f
    /**
     * Holds the target state, not the drawn one: open and close flip it before their animation
     * starts, and drags leave it unchanged until letGo.
     */
    private var isOpen = false
    //endregion

    //region Protected properties
    internal var contentSmallWidth = -1f
    /**
     * Scale of the content card when open. For the target translation it is capped at 1, so 0.7
     * gives width - contentSmallWidth - width * 0.175.
     */
    internal var contentScale = 0.7f
    /**
     * Scale of the menu while closed; it animates down to 1 as the menu opens.
     */
    internal var menuScale = 1.5f
    /**
     * Alpha of the menu while closed; it rises to 1 as the menu opens.
     */
    internal var menuAlpha = 0.3f
    /**
     * Corner radius of the card when fully open; drags scale it by their position.
     */
    internal var cornerRadius = 0f
    //endregion

    private val defaultMarginEnd by lazy { context.dpToPx(72) }

    /**
     * The single running open or close animation; each new call cancels it so that two animations
     * never set the same views.
     */
    private var animator: ValueAnimator? = null

    /**
     * Told the new state when an open or close animation ends.
     */
    var menuStateListener: SSideMenuStateListener? = null

    interface SSideMenuStateListener {
        fun onStateChanged(isOpen: Boolean)
    }

    //region Init
    constructor(context: Context) : super(context) { readAttrs(context, null) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { readAttrs(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { readAttrs(context, attrs) }

    /**
     * Every constructor ends in readAttrs, which runs onCreated even without attributes, so any of
     * them inflates the layout.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { readAttrs(context, attrs) }

    private fun readAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let { attrs ->
            try {
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SSideMenu,
                    0,
                    0
                ).also {
                    // Only the indices present in the XML are visited, so attributes that are not
                    // set keep their field defaults.
                    it.indexCount.let { count ->
                        for (i in 0 until count) {
                            it.getIndex(i).also { index ->
                                when (index) {
                                    // color returns null when nothing usable was read, which
                                    // leaves the field unchanged.
                                    R.styleable.SSideMenu_smMenuBackground -> color(it, index)?.let { color -> menuBackground = color }
                                    R.styleable.SSideMenu_smContentBackground -> color(it, index)?.let { color -> contentBackground = color }

                                    R.styleable.SSideMenu_smMenuMarginEnd -> dimen(it, index)?.let { value -> menuMarginEnd = value }

                                    // readFloat falls back to 0.7 here, the same value as the
                                    // field default.
                                    R.styleable.SSideMenu_smContentScale -> contentScale = readFloat(it, index)

                                    R.styleable.SSideMenu_smMenuLayout -> menuLayout = it.getResourceId(index, 0)
                                    R.styleable.SSideMenu_smContentLayout -> contentLayout = it.getResourceId(index, 0)
                                    R.styleable.SSideMenu_smContentBackgroundImage -> contentBackgroundImage = it.getResourceId(index, 0)
                                    R.styleable.SSideMenu_smCornerRadius -> dimen(it, index)?.let { value -> cornerRadius = value }
                                    R.styleable.SSideMenu_smContentSmallWidth -> dimen(it, index)?.let { value ->  contentSmallWidth = value }
                                    R.styleable.SSideMenu_smMenuAlpha -> menuAlpha = readFloat(it, index, 0.3f)
                                    R.styleable.SSideMenu_smMenuScale -> menuScale = readFloat(it, index, 1.5f)
                                }
                            }
                        }
                    }
                }.recycle()
            } catch (e: Exception) {
                // A failure while reading is only logged; fields keep whatever was set before it,
                // and onCreated still runs.
                Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
            }
        }

        // Runs after the attribute block whether or not attrs was null, so inflation sees the
        // parsed values.
        onCreated()
    }

    private fun onCreated() {
        try {
            LayoutInflater.from(context).also { inflater ->
                inflater.inflate(R.layout.ssidemenu_layout, this, true)

                // The attribute layouts go into the two containers from the base layout, which
                // must therefore be inflated first.
                if (menuLayout != 0) inflater.inflate(menuLayout, findViewById<LinearLayout>(R.id.menuContent), true)
                if (contentLayout != 0) inflater.inflate(contentLayout, findViewById<LinearLayout>(R.id.fragmentContent), true)

                if (menuMarginEnd == -1f) menuMarginEnd = defaultMarginEnd.toFloat()
                // An unset small width follows the margin but never drops below 24dp; with the
                // 72dp default margin it is 72dp.
                if (contentSmallWidth == -1f) contentSmallWidth = menuMarginEnd.coerceAtLeast(context.dpToPx(24).toFloat())
                Log.d("SSideMenu", "Content small width: $contentSmallWidth")

                findViewById<LinearLayout>(R.id.menuContent).setBackgroundColor(menuBackground)

                // Initial values for menu.
                if (!isInEditMode) {
                    // Outside the editor the menu starts in its closed look, enlarged by menuScale
                    // and faded to menuAlpha, which are the values open animates away from.
                    findViewById<LinearLayout>(R.id.menuContent).scaleX = menuScale
                    findViewById<LinearLayout>(R.id.menuContent).scaleY = menuScale
                    findViewById<LinearLayout>(R.id.menuContent).alpha = menuAlpha
                } else {
                    // The layout preview shows the menu at normal size and full opacity.
                    findViewById<LinearLayout>(R.id.menuContent).scaleX = 1f
                    findViewById<LinearLayout>(R.id.menuContent).scaleY = 1f
                    findViewById<LinearLayout>(R.id.menuContent).alpha = 1f
                }

                if (contentBackgroundImage != 0) findViewById<ImageView>(R.id.contentBackgroundImageView).setImageResource(contentBackgroundImage)
                findViewById<LinearLayout>(R.id.fragmentContent).setBackgroundColor(contentBackground)

                // Ties the end of menuContent to the end of the parent with menuMarginEnd as the
                // margin; cloneSet applies this at once, with no transition.
                findViewById<ConstraintLayout>(R.id.constraint).also { layout ->
                    layout.cloneSet { constraintSet ->
                        constraintSet.connect(R.id.menuContent, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, menuMarginEnd.roundToInt())
                    }

                    // In the layout preview, show the content card shifted to its open position.
                    if (isInEditMode)
                        // Widths are 0 before layout, so the preview waits for the first layout
                        // pass and removes the listener, so it runs only once.
                        findViewById<ConstraintLayout>(R.id.constraint).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                v.removeOnLayoutChangeListener(this)
                                findViewById<ConstraintLayout>(R.id.constraint).also { layout ->
                                    layout.cloneSet { constraintSet ->
                                        constraintSet.setTranslationX(R.id.contentCard, layout.width - contentSmallWidth - this@SSideMenu.width * 1f.coerceAtMost(contentScale - 1f + 1f) * 0.25f)
                                    }
                                }
                            }
                        })
                }

                findViewById<View>(R.id.fragmentContentOpener).setOnClickListener {
                }
                // A tap on the closer overlay, which is visible only while the menu is open,
                // closes the menu.
                findViewById<View>(R.id.fragmentContentCloser).setOnClickListener {
                    close()
                }

                // Each overlay gets its own listener and detector, so their drag totals never mix.
                // The detector does not report a release, so ACTION_UP is checked here to call
                // letGo. The result returned is the frame's own onTouchEvent result.
                GestureListener().also { listener ->
                    GestureDetectorCompat(context, listener).also { detector ->
                        findViewById<View>(R.id.fragmentContentOpener).setOnTouchListener { _, event ->
                            detector.onTouchEvent(event)

                            if (event.action == MotionEvent.ACTION_UP) listener.letGo()
                            super.onTouchEvent(event)
                        }
                    }
                }

                // The closer overlay gets the same wiring; its drags run setPositionClosing
                // because isOpen is true while it is shown.
                GestureListener().also { listener ->
                    GestureDetectorCompat(context, listener).also { detector ->
                        findViewById<View>(R.id.fragmentContentCloser).setOnTouchListener { _, event ->
                            detector.onTouchEvent(event)

                            if (event.action == MotionEvent.ACTION_UP) listener.letGo()
                            super.onTouchEvent(event)
                        }
                    }
                }

                // The card starts with the full radius; animations and drags later set it between
                // 0 and cornerRadius.
                findViewById<CardView>(R.id.contentCard).also {
                    it.radius = cornerRadius
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so the view can be left partly set up.
            Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
        }
    }
    //endregion

    //region Menu content
    val menuParent: LinearLayout
        get() = findViewById<LinearLayout>(R.id.menuContent)

    /**
     * Removes anything inflated from smMenuLayout or added earlier, then adds this one view.
     */
    fun setMenuContent(content: View) {
        findViewById<LinearLayout>(R.id.menuContent).removeAllViews()
        findViewById<LinearLayout>(R.id.menuContent).addView(content)
    }
    //endregion

    //region Fragment
    /**
     * You can set up initial content here.
     * Otherwise, go to `openFragment` or `openView` to set up content.
     */
    fun setContent(content: View) {
        // Also drops any view inflated from smContentLayout. If a fragment lives in this
        // container, its views are removed here.
        findViewById<LinearLayout>(R.id.fragmentContent).removeAllViews()
        findViewById<LinearLayout>(R.id.fragmentContent).addView(content)
    }
    //endregion

    //region Animate on slide
    /**
     * Position changes: from 0 (closed) -> 1 (open)
     */
    private fun setPositionOpening(position: Float) {
        // Driven by drags, not animated: the card scale falls from 1 toward contentScale and the
        // menu scale falls from menuScale toward 1, both clamped at 1. With width 1000,
        // contentSmallWidth 200, contentScale 0.7, menuScale 1.5, menuAlpha 0.3 and position 0.5,
        // the card scale is 0.85, the target is 1000 - 200 - 212.5 = 587.5, the translation is
        // 293.75, the menu scale is 1.25 and the alpha is 0.65.
        if (isInEditMode) return

        val totalW = width
        val contentScale = 1f.coerceAtMost((contentScale - 1f) * position + 1f)
        val menuScale = 1f.coerceAtLeast(menuScale + (1f - menuScale) * position)
        // The target uses the in-between scale, so it changes at every step of the drag.
        val targetContentTranslateX = totalW - contentSmallWidth - totalW * contentScale * 0.25f

        findViewById<CardView>(R.id.contentCard).also {
            it.scaleX = contentScale
            it.scaleY = contentScale

            it.translationX =
                targetContentTranslateX * position

            it.radius = cornerRadius * position
        }

        findViewById<LinearLayout>(R.id.menuContent).also {
            it.scaleX = menuScale
            it.scaleY = menuScale
            it.alpha = menuAlpha + (1f - menuAlpha) * position
        }
    }

    /**
     * Position changes: from 0 (open) -> 1 (closed)
     */
    private fun setPositionClosing(position: Float) {
        // Mirrors setPositionOpening, with position counting toward closed. At position 1 the card
        // is back at scale 1, translation 0 and radius 0, and the menu is at menuScale and
        // menuAlpha.
        if (isInEditMode) return

        val totalW = width
        val contentScale = 1f.coerceAtMost(contentScale + (1f - contentScale) * position)
        val menuScale = 1f.coerceAtLeast((menuScale - 1f) * position + 1f)
        val targetContentTranslateX = totalW - contentSmallWidth - totalW * contentScale * 0.25f

        findViewById<CardView>(R.id.contentCard).also {
            it.scaleX = contentScale
            it.scaleY = contentScale

            // This equals targetContentTranslateX * (1 - position).
            it.translationX = targetContentTranslateX + (0 - targetContentTranslateX) * position

            it.radius = cornerRadius + (0f - cornerRadius) * position
        }

        findViewById<LinearLayout>(R.id.menuContent).also {
            it.scaleX = menuScale
            it.scaleY = menuScale
            it.alpha = 1f - (1f - menuAlpha) * position
        }
    }

    /**
     * Returns at once while isOpen is true, which is why letGo clears the flag when it needs open
     * to run again.
     */
    fun open(duration: Long = 500) {
        if (isInEditMode) return
        if (isOpen) return

        isOpen = true
        val totalW = width
        // The cap at 1 applies only to the target translation; the update listener below scales
        // toward the field itself.
        val contentScale = 1f.coerceAtMost(contentScale - 1f + 1f)
        val targetTranslationX = totalW - contentSmallWidth - totalW * contentScale * 0.25f

        // Cancels first, then reads the views, so a reversed animation starts from where the card
        // stopped.
        animator?.cancel()
        val fromContentScale = findViewById<CardView>(R.id.contentCard).scaleX
        val fromContentTranslationX = findViewById<CardView>(R.id.contentCard).translationX
        val fromContentRadius = findViewById<CardView>(R.id.contentCard).radius
        val fromMenuScale = findViewById<LinearLayout>(R.id.menuContent).scaleX
        val fromMenuAlpha = findViewById<LinearLayout>(R.id.menuContent).alpha
        // Swaps the overlays so that later touches reach the closer's tap and drag handling.
        findViewById<View>(R.id.fragmentContentCloser).visibility = View.VISIBLE
        findViewById<View>(R.id.fragmentContentOpener).visibility = View.GONE

        // The share of the way already travelled; the duration shrinks with it. A target of 625
        // with the card at 312.5 gives 0.5, so the default 500ms becomes 250ms.
        val currentPercent = fromContentTranslationX / targetTranslationX

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = abs((duration * (1f - currentPercent))).toLong()
            interpolator = AccelerateDecelerateInterpolator()

            // On each frame, every property moves linearly from its start value to its open value
            // by the interpolated fraction.
            addUpdateListener { animation ->
                findViewById<CardView>(R.id.contentCard).also {
                    it.scaleX = fromContentScale + (this@SSideMenu.contentScale - fromContentScale) * animation.animatedFraction
                    it.scaleY = fromContentScale + (this@SSideMenu.contentScale - fromContentScale) * animation.animatedFraction
                    it.translationX = fromContentTranslationX + (targetTranslationX - fromContentTranslationX) * animation.animatedFraction
                    it.radius = fromContentRadius + (cornerRadius - fromContentRadius) * animation.animatedFraction
                }
                findViewById<LinearLayout>(R.id.menuContent).also {
                    it.scaleX = fromMenuScale + (1f - fromMenuScale) * animation.animatedFraction
                    it.scaleY = fromMenuScale + (1f - fromMenuScale) * animation.animatedFraction
                    it.alpha = fromMenuAlpha + (1f - fromMenuAlpha) * animation.animatedFraction
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // Android also calls onAnimationEnd after a running animation is cancelled. An
                // open cut short by close therefore still reports true before the close reports
                // false.
                override fun onAnimationEnd(animation: Animator) {
                    menuStateListener?.onStateChanged(true)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Returns true in the editor and whenever a close starts, and false when the menu is already
     * closed.
     */
    fun close(duration: Long = 400): Boolean {
        if (isInEditMode) return true
        if (isOpen.not()) return false

        isOpen = false
        val totalW = width
        // As in open: contentScale capped at 1, so the reference is the card's fully open position.
        val contentScale = 1f.coerceAtMost(contentScale)
        val targetTranslationX = totalW - contentSmallWidth - totalW * contentScale * 0.25f

        animator?.cancel()
        val fromContentScale = findViewById<CardView>(R.id.contentCard).scaleX
        val fromContentTranslationX = findViewById<CardView>(R.id.contentCard).translationX
        val fromContentRadius = findViewById<CardView>(R.id.contentCard).radius
        val fromMenuScale = findViewById<LinearLayout>(R.id.menuContent).scaleX
        val fromMenuAlpha = findViewById<LinearLayout>(R.id.menuContent).alpha
        findViewById<View>(R.id.fragmentContentCloser).visibility = View.GONE
        findViewById<View>(R.id.fragmentContentOpener).visibility = View.VISIBLE

        // The target here is open's: width - contentSmallWidth - width * contentScale * 0.25. The
        // card's current translation over that target sets how far there is to travel back.
        val currentPercent = fromContentTranslationX / targetTranslationX

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The duration scales with the remaining distance: a card at 625 of 625 takes the full
            // 400ms, and one at 156.25 takes 100ms.
            this.duration = abs((duration * currentPercent)).toLong()
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                findViewById<CardView>(R.id.contentCard).also {
                    it.scaleX = fromContentScale + (1f - fromContentScale) * animation.animatedFraction
                    it.scaleY = fromContentScale + (1f - fromContentScale) * animation.animatedFraction
                    it.translationX = fromContentTranslationX + (0f - fromContentTranslationX) * animation.animatedFraction
                    it.radius = fromContentRadius + (0f - fromContentRadius) * animation.animatedFraction
                }
                findViewById<LinearLayout>(R.id.menuContent).also {
                    // The menu returns to menuScale and menuAlpha, the closed values set in
                    // onCreated.
                    it.scaleX = fromMenuScale - (fromMenuScale - menuScale) * animation.animatedFraction
                    it.scaleY = fromMenuScale - (fromMenuScale - menuScale) * animation.animatedFraction
                    it.alpha = fromMenuAlpha - (fromMenuAlpha - menuAlpha) * animation.animatedFraction
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    menuStateListener?.onStateChanged(false)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
        return true
    }

    /**
     * Uses the default durations of open and close.
     */
    fun toggle() {
        if (isOpen) close()
        else open()
    }

    /**
     * The fragment replaces what is in fragmentContent. close is posted 250ms later on the main
     * thread and does nothing if the menu is already closed by then.
     */
    fun openFragment(manager: FragmentManager, fragment: Fragment, enterAnim: Int = 0, exitAnim: Int = 0) {
        manager.replaceFragment(R.id.fragmentContent, fragment, enterAnim = enterAnim, exitAnim = exitAnim)
        Handler(Looper.getMainLooper()).postDelayed({
            close()
        }, 250) // Close the side menu after a short delay.
    }

    /**
     * Works like setContent but leaves the menu as it is.
     */
    fun openView(view: View) {
        findViewById<LinearLayout>(R.id.fragmentContent).removeAllViews()
        findViewById<LinearLayout>(R.id.fragmentContent).addView(view)
    }
    //endregion

    //region Getters
    val backgroundImageContent: ImageView
        get() = findViewById(R.id.contentBackgroundImageView)
    //endregion

    //region Helpers
    private fun color(typedArray: TypedArray, index: Int): Int? {
        // Reads the raw value first to tell a resource reference from an inline colour.
        val tv = TypedValue()
        typedArray.getValue(index, tv)

        // Resource references are resolved through the context. A null value counts as "not set",
        // so the field keeps 0; any colour read, opaque white (-1) included, is kept.
        return if (tv.type == TypedValue.TYPE_REFERENCE) {
            typedArray.getResourceId(index, -1)
                .takeIf { id -> id != -1 }
                ?.let { id -> ContextCompat.getColor(context, id) }
        } else {
            typedArray.getColor(index, -1)
                .takeIf { tv.type != TypedValue.TYPE_NULL }
        }
    }

    private fun dimen(typedArray: TypedArray, index: Int): Float? {
        // Uses the same split as color and returns pixels. A literal value of exactly -1 is
        // treated as unset.
        val tv = TypedValue()
        typedArray.getValue(index, tv)

        return if (tv.type == TypedValue.TYPE_REFERENCE) {
            typedArray.getResourceId(index, -1)
                .takeIf { id -> id != -1 }
                ?.let { id -> context.resources.getDimension(id) }
        } else {
            typedArray.getDimension(index, -1f)
                .takeIf { value -> value != -1f }
        }
    }

    /**
     * The default 0.7 matches contentScale; the alpha and menu scale reads pass their own
     * defaults.
     */
    private fun readFloat(typedArray: TypedArray, index: Int, default: Float = 0.7f): Float {
        return typedArray.getFloat(index, default)
    }
    //endregion

    //region Gesture listener
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * The signed sum of scroll distances since the last touch down. It grows when the finger
         * moves toward smaller x.
         */
        private var travel = 0f
        /**
         * The menu width at touch down. perc is travel as a share of it, so 150 of 600 gives 0.25.
         */
        private var maxTravel = 0
        private val perc: Float
            get() = abs(travel / maxTravel)

        /**
         * Past 15% of the menu width the drag flips the state. Below that, flipping isOpen lets
         * open or close pass its guard and animate back to where the drag began: a 10% drag on a
         * closed menu sets isOpen to true, then close runs. A plain tap has perc 0 and takes this
         * branch.
         */
        fun letGo() {
            if (perc > 0.15f) {
                if (isOpen) close()
                else open()
            } else {
                if (isOpen) {
                    isOpen = false
                    open()
                }
                else {
                    isOpen = true
                    close()
                }
            }
        }

        /**
         * Returning true keeps the detector receiving the rest of the gesture, and the reset
         * starts each drag from zero.
         */
        override fun onDown(e: MotionEvent): Boolean {
            travel = 0f
            findViewById<LinearLayout>(R.id.menuContent).also {
                maxTravel = it.width
            }
            return true
        }

        /**
         * A drag acts only in the direction that changes the state: toward larger x while closed,
         * toward smaller x while open. Progress is capped at 1.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            travel += distanceX
            if (isOpen) {
                if (travel >= 0) {
                    setPositionClosing(1f.coerceAtMost(perc))
                }
            } else {
                if (travel <= 0) {
                    setPositionOpening(1f.coerceAtMost(perc))
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
    //endregion

    //region Constraint set helpers
    private fun ConstraintLayout.cloneSet(onDone: () -> Unit = {}, block: (ConstraintSet) -> Unit) {
        // With zero duration, no transition runs; the set is applied at once and onDone is called
        // right away.
        animateSetChanges(animationDuration = 0, onTransitionDone = onDone, block = block)
    }

    /**
     * Copies the layout's current constraints, lets block edit the copy, then applies it. With a
     * positive duration, an AutoTransition is started before applyTo, the order TransitionManager
     * needs to capture the start state.
     */
    private fun ConstraintLayout.animateSetChanges(animationDuration: Long = 200, interpolator: TimeInterpolator? = null, onTransitionDone: (() -> Unit)? = null, block: (ConstraintSet) -> Unit = {}) {
        ConstraintSet().apply {
            clone (this@animateSetChanges)
            block(this)

            if (animationDuration > 0L) {
                AutoTransition().also { transition ->
                    if (interpolator != null) transition.interpolator = interpolator
                    if (onTransitionDone != null) transition.onEnd { onTransitionDone() }

                    transition.duration = animationDuration
                    TransitionManager.beginDelayedTransition(this@animateSetChanges, transition)
                }
            }

            applyTo(this@animateSetChanges)

            // Without a transition there is no end event, so the callback runs here instead.
            if (animationDuration <= 0L) onTransitionDone?.invoke()
        }
    }

    /**
     * Only the end event calls back; a cancelled transition does not.
     */
    private fun AutoTransition.onEnd(onDone: () -> Unit): AutoTransition {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                onDone()
            }
        })
        return this
    }
    //endregion

    private fun Context.dpToPx(value: Int): Int {
        // Converts with the display density and rounds to whole pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).roundToInt()
    }

    //region Extensions
    private fun FragmentManager.replaceFragment(containerViewId: Int, fragment: Fragment, tag: String? = null, @AnimatorRes @AnimRes enterAnim: Int = 0, @AnimatorRes @AnimRes exitAnim: Int = 0,
                                                @AnimatorRes @AnimRes popEnterAnim: Int = 0, @AnimatorRes @AnimRes popExitAnim: Int = 0) {

        // setCustomAnimations is called only when at least one animation id is non-zero.
        val validElements = listOf(enterAnim, exitAnim, popEnterAnim, popExitAnim).any { it != 0 }

        // commit schedules the transaction rather than running it at once.
        val transaction = beginTransaction()
        if (validElements) transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        transaction
            .replace(containerViewId, fragment, tag)
            .commit()
    }
    //endregion
}
