// Shared test plumbing: the stand-in server, waiting on the main looper, the start from
// StartActivity to MenuActivity, following a started activity, and reading or tapping the screen.
package com.alletia.mobappi

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.StartActivity
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.helpers.appConfig
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.standin.Handler
import com.alletia.standin.Routes
import com.alletia.standin.StandInServer
import com.alletia.standin.error
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts the stand-in server (once a run) with its routes reset; returns its base URL. */
fun startStandIn(side: Boolean = false, appEnabled: Boolean = true): String =
    StandInServer.start().also {
        // Every call sets these again, so a side menu or a disabled app from an earlier test never
        // carries into the next one.
        Routes.menuType = if (side) "leftfolded" else "homescreen"
        Routes.appEnabled = appEnabled
        Routes.register()
        // Cleared under the same lock the tests take to read the calls, so no call recorded
        // meanwhile is seen half-cleared.
        synchronized(StandInServer.calls) { StandInServer.calls.clear() }
    }

/** Runs the main looper, its clock going 50 ms a turn, for [ms] of that clock. */
fun idleFor(ms: Long) {
    // Always at least one turn: idleFor(300) runs 6 turns (300 ms of looper clock), and
    // idleFor(20) still runs one turn of 50 ms.
    repeat((ms / 50).toInt().coerceAtLeast(1)) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The short real sleep lets work off the main thread go on and post back between turns.
        Thread.sleep(10)
    }
}

/** Runs [steps]; what the main thread throws uncaught meanwhile (on a device, the app's crash) fails the test. */
fun noCrash(steps: () -> Unit) {
    val main = Looper.getMainLooper().thread
    val crashes = mutableListOf<Throwable>()
    // Only the main looper's thread is watched; a throw on any other thread does not fail the test
    // here.
    main.setUncaughtExceptionHandler { _, e -> crashes += e }
    // Reset in finally so a failing step never leaves the handler collecting for later tests.
    try { steps() } finally { main.uncaughtExceptionHandler = null }
    // Every crash is listed in the message; the first becomes the cause.
    if (crashes.isNotEmpty()) throw AssertionError("The app crashed: $crashes", crashes[0])
}

/** Runs the main looper (its clock going on) until [done] holds; fails after [timeoutMs] of real time. */
fun waitFor(what: String = "condition", timeoutMs: Long = 30_000, done: () -> Boolean) {
    // The deadline is real time, not looper time, which moves 50 ms a turn whatever happens.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // Checked before each turn, so a condition already true costs no turn at all.
        if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

/** The alert dialog shown last, once one shows; fails when none shows before the timeout. */
fun shownDialog(what: String = "the dialog"): AlertDialog {
    waitFor(what) { ShadowDialog.getLatestDialog()?.isShowing == true }
    // Throws ClassCastException when the latest dialog is not an appcompat AlertDialog.
    return ShadowDialog.getLatestDialog() as AlertDialog
}

/** The dialog shown last, once it shows [text]. */
fun dialogWith(text: String): Dialog {
    waitFor("a dialog with \"$text\"") {
        // Only a showing dialog counts, and its text must equal one whole shown text, not a part
        // of one.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { visibleTexts(it).contains(text) } == true
    }
    return ShadowDialog.getLatestDialog()
}

/** An alert dialog's message. */
val AlertDialog.message: String get() = findViewById<TextView>(android.R.id.message)!!.text.toString()

/** Starts the launcher activity with the configs unloaded, as a fresh start has them. */
fun launchStart(): StartActivity {
    // These configs are shared; clearing them makes StartActivity load them again instead of
    // reusing those of an earlier test.
    appConfig = AppConfiguration()
    menuConfig = MenuConfiguration()
    return Robolectric.buildActivity(StartActivity::class.java).setup().get()
}

/** Builds and resumes the activity that [from] started last; fails when it started none before [timeoutMs]. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> nextController(from: Activity, timeoutMs: Long = 30_000): ActivityController<T> {
    var intent: android.content.Intent? = null
    waitFor("an activity started by ${from.javaClass.simpleName}", timeoutMs) {
        // Robolectric hands each started intent out once, so a second call sees only later starts.
        intent = shadowOf(from).nextStartedActivity
        intent != null
    }
    // Needs an explicit component; an intent with none fails here with a NullPointerException.
    val type = Class.forName(intent!!.component!!.className) as Class<T>
    // The started intent is passed on so the new activity gets its extras.
    return Robolectric.buildActivity(type, intent).setup()
}

/** The activity that [from] started last, built and resumed, once its first turns have run. */
fun <T : Activity> nextActivity(from: Activity, timeoutMs: Long = 30_000): T =
    nextController<T>(from, timeoutMs).get().also { idleFor(300) }

/** The app started as a user starts it, served by the stand-in, up to its menu with the entries shown. */
fun launchMenu(side: Boolean = false): MenuActivity {
    startStandIn(side)
    val menu = nextActivity<MenuActivity>(launchStart())
    // The grid shows every entry; the side menu's list shows those that fit, the first one first.
    waitFor("the menu entries") { visibleTexts(menu.window.decorView).contains(if (side) "News" else "Community Radio") }
    return menu
}

/** Taps [title] in the side menu while [module] fails with [message], checks the error dialog shows that
 * message, then serves [module] with [api] again and taps the dialog's retry; returns the menu. */
fun failThenRetry(title: String, module: String, message: String, api: Handler): MenuActivity {
    val menu = launchMenu(side = true)
    // Set only after the menu has loaded, so just the tap on [title] meets the error.
    StandInServer.modules[module] = Handler { error(message) }
    tap(menu.window.decorView, title)
    val dialog = shownDialog("the error dialog")
    assertEquals(message, dialog.message)
    // Restored before the retry, so the retry gets the good reply.
    StandInServer.modules[module] = api
    // The neutral button is the retry.
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
    return menu
}

/** The fragments of [fragments] and, depth first, all their children. */
fun allFragments(fragments: List<Fragment>): List<Fragment> =
    fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

/** Pulls the list in [activity]'s SwipeRefreshLayout [id] down, as the user's gesture does. */
fun pullToRefresh(activity: Activity, id: Int) {
    val swipe = activity.findViewById<SwipeRefreshLayout>(id)
    // Read by reflection from a private field; if the library renames it, this throws
    // NoSuchFieldException. Only the listener runs: the spinner's state is not set.
    val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The texts the activity shows, in layout order. */
fun Activity.texts() = visibleTexts(window.decorView)

/** The texts shown under [root], in layout order. */
fun visibleTexts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

private fun collect(view: View, into: MutableList<String>) {
    // A view that is not VISIBLE hides its whole subtree, whatever its children's own visibility.
    if (view.visibility != View.VISIBLE) return
    if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
}

/**
 * Taps the shown text [text] under [root]: the first clickable view holding it, or its nearest clickable parent;
 * lists under [root] are scrolled, as a user does, until it shows.
 */
fun tap(root: View, text: String) {
    // Lists are scrolled only when the text is not already found.
    var view: View? = find(root, text) ?: scrollTo(root, text) ?: return fail("No \"$text\" on screen: ${visibleTexts(root)}")
    // Walks up to the nearest clickable ancestor; failing when none is.
    while (view != null && !view.isClickable) view = view.parent as? View
    (view ?: return fail("\"$text\" is not tappable")).performClick()
    // Gives the click's posted work two turns before the test goes on.
    idleFor(100)
}

private fun scrollTo(root: View, text: String): View? {
    val lists = mutableListOf<RecyclerView>().also { lists(root, it) }
    for (list in lists) {
        // Each list is searched from its top, so an earlier scroll never hides an entry above.
        list.scrollToPosition(0)
        // At most 20 steps of half a height: about ten list heights per list.
        repeat(20) {
            idleFor(50)
            // Returns from scrollTo at once, leaving the list where the text shows.
            find(root, text)?.let { return it }
            list.scrollBy(0, list.height / 2)
        }
    }
    return null
}

private fun lists(view: View, into: MutableList<RecyclerView>) {
    if (view.visibility != View.VISIBLE) return
    if (view is RecyclerView) into.add(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) lists(view.getChildAt(i), into)
}

fun find(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    // Whole-text match; depth first, so the first match in layout order wins.
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
    return null
}
