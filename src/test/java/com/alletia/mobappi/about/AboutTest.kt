/*
 * Exercises the about screen under Robolectric. Each test starts the app with launchMenu, taps
 * "About the town", and reads either the AboutActivity it starts (grid menu) or the menu activity
 * itself (side menu). The late helper swaps the "smodabout" handler in StandInServer.modules so
 * one chosen reply waits on a latch. A test can then destroy the screen before the reply arrives
 * and count the latch down afterwards. The swapped handler stays in that shared map for later taps
 * in the same test, and StandInServer.calls records what the app asked for.
 */
package com.alletia.mobappi.about

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.about.AboutActivity
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.nextController
import com.alletia.mobappi.noCrash
import com.alletia.mobappi.tap
import com.alletia.mobappi.waitFor
import com.alletia.mobappi.texts
import com.alletia.standin.AboutApi
import com.alletia.standin.Handler
import com.alletia.standin.StandInServer
import com.alletia.standin.ok
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    /**
     * The full-screen image viewer: a gallery or section image tap shows it, and back hides it
     * without leaving the screen; the tests read it as a ViewPager2.
     */
    private val Activity.preview get() = findViewById<View>(R.id.imagePreviewViewpager)

    /**
     * Waits until the TabLayout is visible with exactly two tabs, then returns their labels in tab
     * order; any other tab count times out after the default 30 s.
     */
    private fun tabs(activity: Activity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        waitFor("the tabs") { tabs.visibility == View.VISIBLE && tabs.tabCount == 2 }
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Holds the about module's [path] reply until the latch is counted down; the flag is set once the reply is made. */
    private fun late(path: String): Pair<CountDownLatch, AtomicBoolean> {
        // One count: the held reply is released by the test's single countDown.
        val go = CountDownLatch(1)
        // Set on the server's thread after the held reply is built, so waiting on it shows the
        // late reply was produced.
        val made = AtomicBoolean()
        StandInServer.modules["smodabout"] = Handler { call ->
            if (call.path == path) go.await(10, TimeUnit.SECONDS)
            AboutApi.handle(call).also { if (call.path == path) made.set(true) }
        }
        return go to made
    }

    @Test
    fun contactTabShowsItsRowsAndGalleryInServedOrder() {
        val menu = launchMenu()
        tap(menu.window.decorView, "About the town")
        val about = nextActivity<AboutActivity>(menu)
        assertEquals(listOf("Contact", "The town"), tabs(about))
        // The contact rows come after the tabs, so the test waits for one of them before checking
        // the rest.
        waitFor("the contact rows") { about.texts().contains("Reception") }
        assertTrue(about.texts().containsAll(listOf("Town hall", "More information", "Web", "Address", "Main Square 1", "+34 900 000 000", "info@example.org")))
        assertFalse(about.texts().contains("Fax"))

        // Robolectric records every started intent, and nextStartedActivity pops the latest, so
        // each check reads the intent of the tap just before it.
        tap(about.window.decorView, "+34 900 000 000")
        assertEquals("tel:+34 900 000 000", shadowOf(about).nextStartedActivity.dataString)
        tap(about.window.decorView, "Main Square 1")
        assertTrue(shadowOf(about).nextStartedActivity.dataString!!.startsWith("geo:41.39"))
        tap(about.window.decorView, "info@example.org")
        assertEquals(Intent.ACTION_SENDTO, shadowOf(about).nextStartedActivity.action)

        val gallery = about.findViewById<RecyclerView>(R.id.listImages)
        // Two served images give two gallery children; tapping the second must open the preview at
        // position 1.
        waitFor("the gallery") { gallery.childCount == 2 }
        gallery.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, about.preview.visibility)
        assertEquals(1, (about.preview as ViewPager2).currentItem)
        // While the preview shows, back only hides it: the activity must not finish.
        about.onBackPressed()
        assertEquals(View.GONE, about.preview.visibility)
        assertFalse(about.isFinishing)
    }

    @Test
    fun aboutTabInSideMenuShowsSectionsImagesAndVideo() {
        val menu = launchMenu(side = true)
        tap(menu.window.decorView, "About the town")
        // In the side menu the tabs live in the menu activity itself, so the same helper reads
        // them from the menu.
        tabs(menu)
        // Page 1 is the second tab, "The town", which holds the sections.
        val pager = menu.findViewById<ViewPager>(R.id.viewpager).apply { currentItem = 1 }
        // The sections come in their order, the first at the top; the next one shows as the list scrolls.
        waitFor("the sections") { (pager.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0) > 0 }
        val sections = pager.findViewById<RecyclerView>(R.id.list)
        assertEquals("History", sections.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        assertTrue(menu.texts().any { it.startsWith("A town with a thousand years of history.") })

        val images = menu.findViewById<ViewPager2>(R.id.imagesPager)
        // The ViewPager2's first child is its inner list, and that list's first child is the first
        // image page.
        waitFor("the images") { (images.getChildAt(0) as ViewGroup).childCount > 0 }
        ((images.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        assertEquals(View.VISIBLE, menu.preview.visibility)
        // The preview pages through the served images, two here.
        assertEquals(2, (menu.preview as ViewPager2).adapter!!.itemCount)
        menu.onBackPressed()
        assertEquals(View.GONE, menu.preview.visibility)

        // Rows are picked by title among the bound children, because a child's index need not
        // match its adapter position after scrolling.
        sections.scrollToPosition(1)
        waitFor("the next section") { menu.texts().contains("Festivities") }
        (0 until sections.childCount).map { sections.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text.toString() == "Festivities" }
            .findViewById<View>(R.id.playButton).performClick()
        val video = shadowOf(menu).nextStartedActivity
        assertEquals("https://example.org/festivity.mp4", video.dataString)
    }

    @Test
    fun leavingBeforeTheRepliesOrAConfigWithNoTabShowsNoCrash() = noCrash {
        val menu = launchMenu()
        val (config, configMade) = late("config")
        tap(menu.window.decorView, "About the town")
        // Built from the started intent and torn down at once, before the held config reply
        // exists.
        nextController<AboutActivity>(menu).pause().stop().destroy()
        config.countDown()
        waitFor("the late config") { configMade.get() }
        // Runs the main looper's clock two more seconds so callbacks posted by the late reply run
        // against the destroyed activity.
        idleFor(2000)

        val (info, infoMade) = late("info")
        tap(menu.window.decorView, "About the town")
        val about = nextController<AboutActivity>(menu)
        // The sections are asked for only after the config, so the test waits for an "/info" call
        // before tearing down; calls is locked because server threads append to it.
        waitFor("the sections asked for") { synchronized(StandInServer.calls) { StandInServer.calls.any { it.first.endsWith("/info") } } }
        about.pause().stop().destroy()
        info.countDown()
        waitFor("the late sections") { infoMade.get() }
        idleFor(2000)

        // A config with both flags false must give a pager with no pages at all.
        StandInServer.modules["smodabout"] = Handler { call ->
            if (call.path == "config") ok("isAboutAvailable" to false, "isContactAvailable" to false) else AboutApi.handle(call)
        }
        tap(menu.window.decorView, "About the town")
        val none = nextActivity<AboutActivity>(menu)
        waitFor("the empty pager", 10_000) { none.findViewById<ViewPager>(R.id.viewpager).adapter?.count == 0 }
    }
}
