/*
 * Builds each control of the base library inside a plain AppCompatActivity, from attributes made
 * with Robolectric's attribute set builder. The test lays each control out through show, then
 * drives it with real touch events, window insets or direct calls. show replaces the activity's
 * content with a FrameLayout that holds the view at a given size, then idles 100 ms so layout and
 * posted work can finish. drag sends one down event, four evenly spaced moves and one up event.
 * The asserts then read sizes, translations, texts and listener calls.
 */
package com.alletia.sbaseobjects

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.idleFor
import com.alletia.sbaseobjects.listeners.SwipeGestureListener
import com.alletia.sbaseobjects.objects.FastLayoutManager
import com.alletia.sbaseobjects.objects.NotificationDrawable
import com.alletia.sbaseobjects.objects.SKeyboardActivity
import com.alletia.sbaseobjects.objects.SwipeDetector
import com.alletia.sbaseobjects.views.SBarGraphView
import com.alletia.sbaseobjects.views.SMorphButton
import com.alletia.sbaseobjects.views.SSideMenu
import com.alletia.sbaseobjects.views.STextInputLayout
import com.alletia.sbaseobjects.views.sswipe.SSwipeCoordinatorLayout
import com.alletia.sbaseobjects.views.sswipe.SSwipeListener
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The base library's controls, each built from the attributes a layout gives it. */
@RunWith(RobolectricTestRunner::class)
class ControlsTest {

    /**
     * Lazy, so the activity is built on first use inside the test. JUnit makes a new ControlsTest
     * for each test, so every test gets its own activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Each call replaces the activity's whole content, which detaches any view shown before. Width
     * defaults to 400 px and height to wrap content.
     */
    private fun show(view: View, width: Int = 400, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): View {
        activity.setContentView(FrameLayout(activity).apply { addView(view, width, height) })
        idleFor(100)
        return view
    }

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * All events share one down time and are 10 ms apart, with the up event at 50 ms. For a drag
     * from 300 to 150, the moves land at 262.5, 225, 187.5 and 150. Each event is recycled once
     * dispatched.
     */
    private fun drag(target: View, fromX: Float, toX: Float, y: Float = 10f) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) =
            MotionEvent.obtain(down, down + t, action, x, y, 0).also { target.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, fromX, 0)
        for (i in 1..4) send(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, i * 10L)
        send(MotionEvent.ACTION_UP, toX, 50)
    }

    @Test
    fun morphButtonShrinksToItsProgressOnClickAndExpandsBack() {
        // With an animationDuration of 100, the 400 ms idles below cover the whole shrink and the
        // whole expand.
        val button = show(SMorphButton(activity, attrs(R.attr.morphText to "Send", R.attr.animationDuration to "100"))) as SMorphButton
        val card = button.findViewById<CardView>(R.id.button)
        val text = button.findViewById<TextView>(R.id.text)
        val progress = button.findViewById<View>(R.id.progress)
        // The card's laid-out width inside the 400 px frame, kept so the test can check that
        // expanding restores it.
        val wide = card.width
        assertEquals("Send", text.text.toString())
        var clicks = 0
        button.setOnClickListener { clicks++ }

        // The click goes to the inner card, yet the listener set on the outer button must count it
        // exactly once. Afterwards the card must be square, the text empty and the progress fully
        // shown.
        card.performClick()
        idleFor(400)
        assertEquals(card.height, card.width)
        assertEquals("", text.text.toString())
        assertEquals(1f, progress.alpha)
        assertEquals(1, clicks)

        button.expandButton()
        idleFor(400)
        assertEquals(wide, card.width)
        assertEquals("Send", text.text.toString())
        assertEquals(0f, progress.alpha)
    }

    @Test
    fun swipeLayoutRevealsItsSideViewOnASwipeAndCloses() {
        // The side views and the front view are siblings of the swipe layout and are looked up
        // through the ids in the attributes. The first assert shows that the front view is then
        // moved inside the swipe layout.
        val parent = FrameLayout(activity)
        val left = View(activity).apply { id = android.R.id.button1 }
        val right = View(activity).apply { id = android.R.id.button2 }
        val front = View(activity).apply { id = android.R.id.button3 }
        val swipe = SSwipeCoordinatorLayout(activity, attrs(
            R.attr.sswipeForegroundView to "@android:id/button3", R.attr.sswipeLeftView to "@android:id/button1",
            R.attr.sswipeRightView to "@android:id/button2", R.attr.sswipeBackgroundEffect to "5"))
        parent.addView(left, FrameLayout.LayoutParams(80, 100))
        parent.addView(right, FrameLayout.LayoutParams(100, 100, android.view.Gravity.END))
        parent.addView(swipe, FrameLayout.LayoutParams(400, 100))
        parent.addView(front, FrameLayout.LayoutParams(400, 100))
        var started = 0
        swipe.swipeListener = object : SSwipeListener { override fun onStartedMoving() { started++ } }
        show(parent, 400, 100)
        assertEquals(swipe.getSwipeLayout(), front.parent)
        // Before any swipe, the right view sits shifted 50 px, half of its 100 px width.
        assertEquals(50f, right.translationX)

        // A 150 px drag to the left opens the right side. The front layout stops at -100, the
        // right view's width, and the right view slides fully in to 0.
        drag(swipe, 300f, 150f)
        idleFor(500)
        assertTrue(swipe.isOpen())
        assertEquals(-100f, swipe.getSwipeLayout().translationX)
        assertEquals(0f, right.translationX)
        // onStartedMoving fires once for the whole drag, not once for each move event.
        assertEquals(1, started)

        swipe.close()
        idleFor(500)
        assertFalse(swipe.isOpen())
        // Closing returns the right view to its 50 px offset.
        assertEquals(50f, right.translationX)
    }

    @Test
    fun barGraphFillsItselfWithItsRedBarArea() {
        // attrs() with no pairs builds the graph from its defaults. Its first child must fill the
        // 200 px width and be red.
        val graph = show(SBarGraphView(activity, attrs()), 200, 50) as SBarGraphView
        val bars = graph.getChildAt(0) as ConstraintLayout
        assertEquals(200, bars.width)
        assertEquals(Color.RED, (bars.background as ColorDrawable).color)
    }

    @Test
    fun notificationDrawableDrawsItsCountAndNothingAtZero() {
        val drawn = mutableListOf<String>()
        // A Canvas that only records the strings passed to drawText, so the test sees which counts
        // get drawn.
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        }
        val badge = NotificationDrawable(activity, android.R.color.holo_red_dark).apply { setBounds(0, 0, 48, 48) }
        badge.setCount(0)
        badge.draw(canvas)
        badge.setCount(7)
        badge.draw(canvas)
        badge.setCount(120)
        badge.draw(canvas)
        // A count of 0 draws no text, 7 draws "7", and 120 is capped to "99+".
        assertEquals(listOf("7", "99+"), drawn)
    }

    @Test
    fun fastLayoutManagerScrollsToThePosition() {
        val list = RecyclerView(activity)
        list.layoutManager = FastLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { height = 50 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = "$position" }
            override fun getItemCount() = 200
        }
        // 200 items of 50 px in a 300 px list put position 150 far below the screen. The 3000 ms
        // idle gives the smooth scroll time to reach it.
        show(list, 400, 300)
        list.smoothScrollToPosition(150)
        idleFor(3000)
        assertTrue((list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= 150)
    }

    @Test
    fun swipeDetectorReportsTheSwipesDirection() {
        val swipes = mutableListOf<String>()
        val view = show(View(activity), 400, 100)
        SwipeDetector(view, object : SwipeGestureListener() {
            override fun onSwipeLeft() { swipes += "left" }
            override fun onSwipeRight() { swipes += "right" }
        })
        // The 300 px drags to the left and to the right are each reported once. The 30 px drag
        // must report nothing.
        drag(view, 350f, 50f)
        drag(view, 50f, 350f)
        drag(view, 200f, 230f)
        assertEquals(listOf("left", "right"), swipes)
    }

    /**
     * Logs each keyboard callback in the order it is called.
     */
    class KeyboardScreen : SKeyboardActivity() {
        val events = mutableListOf<String>()
        override fun onKeyboardChanged(visible: Boolean) { events += "changed $visible" }
        override fun onKeyboardOpen() { events += "open" }
        override fun onKeyboardClosed() { events += "closed" }
    }

    @Test
    fun keyboardActivityReportsTheKeyboardsState() {
        val screen = Robolectric.buildActivity(KeyboardScreen::class.java).setup().get()
        fun keyboard(shown: Boolean) {
            // Dispatches insets with a 300 px visible ime for a shown keyboard, and zero and not
            // visible for a hidden one. Only the last two events are checked, so anything logged
            // during setup does not matter. onKeyboardChanged must come before open or closed.
            ViewCompat.dispatchApplyWindowInsets(screen.window.decorView, WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, if (shown) 300 else 0))
                .setVisible(WindowInsetsCompat.Type.ime(), shown).build())
            idleFor(50)
        }
        keyboard(true)
        assertEquals(listOf("changed true", "open"), screen.events.takeLast(2))
        keyboard(false)
        assertEquals(listOf("changed false", "closed"), screen.events.takeLast(2))
    }

    @Test
    fun textInputLayoutSwapsItsHintWithTextAndKeepsItUp() {
        val layout = STextInputLayout(activity, attrs(android.R.attr.hint to "Name",
            R.attr.hintWithText to "Your name", R.attr.hintAlwaysVisible to "true"))
        val field = TextInputEditText(layout.context)
        layout.addView(field)
        show(layout)
        // With hintAlwaysVisible, the empty unfocused field holds a single space.
        assertEquals(" ", field.text.toString())
        field.setText("Ann")
        // With text in the field the hint becomes hintWithText, and it goes back to the plain hint
        // once the field is empty.
        assertEquals("Your name", layout.hint)
        field.setText("")
        assertEquals("Name", layout.hint)
        // Losing focus puts the space back into an empty field, and gaining focus clears it so
        // typing starts from nothing.
        field.onFocusChangeListener.onFocusChange(field, false)
        assertEquals(" ", field.text.toString())
        field.onFocusChangeListener.onFocusChange(field, true)
        assertEquals("", field.text.toString())
        field.setText("Bo")
        (layout.parent as ViewGroup).removeView(layout)
        show(layout)
        // Detaching the layout and showing it again must keep the typed text rather than resetting
        // it to the space.
        assertEquals("Bo", field.text.toString())
    }

    @Test
    fun sideMenuTakesAWhiteBackgroundFromItsLayout() {
        // Both colours come from the attributes as #ffffff, and the asserts read them back as
        // ColorDrawable backgrounds of the menu parent and the fragment content.
        val menu = SSideMenu(activity, attrs(R.attr.smMenuBackground to "#ffffff", R.attr.smContentBackground to "#ffffff"))
        assertEquals(Color.WHITE, (menu.menuParent.background as ColorDrawable).color)
        assertEquals(Color.WHITE, (menu.findViewById<View>(R.id.fragmentContent).background as ColorDrawable).color)
    }
}
