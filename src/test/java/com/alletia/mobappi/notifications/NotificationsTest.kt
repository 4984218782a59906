/*
 * Checks the push-notification screens and handlers under Robolectric: the grid and side-menu
 * lists, category filtering, row taps, the menu badge, the library fragment, and OneSignal
 * delivery and opening. PushApi.send adds a notification to StandInServer and returns its JSON.
 * payload turns that JSON into the OSNotificationPayload OneSignal would build. Tests that replace
 * a StandInServer.backend entry restore PushApi in finally, so later tests get the normal list.
 * StandInServer.calls records the parameters of every request, and these show which strFilter each
 * list call sent.
 */
package com.alletia.mobappi.notifications

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.StartActivity
import com.alletia.mobappi.activities.notifications.AirlaunchCategoriesActivity
import com.alletia.mobappi.activities.notifications.NotificationsActivity
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.nextController
import com.alletia.mobappi.noCrash
import com.alletia.mobappi.pullToRefresh
import com.alletia.mobappi.startStandIn
import com.alletia.mobappi.tap
import com.alletia.mobappi.visibleTexts
import com.alletia.mobappi.shownDialog
import com.alletia.mobappi.message
import com.alletia.mobappi.waitFor
import com.alletia.mobappi.texts
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.ssignalconfig.NotificationsFragment
import com.alletia.standin.PushApi
import com.alletia.standin.StandInServer
import com.alletia.standin.error
import com.google.gson.JsonObject
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /** Lets the device register with the push stand-in, then a clock second pass, so what is sent next is newer. */
    private fun registerThenWait() {
        idleFor(100)
        // Thread.sleep waits on the real clock, while idleFor only moves the test's looper clock.
        Thread.sleep(1100)
    }

    /** The strFilter of each notification list the push server was asked for since call [from]. */
    private fun listFilters(from: Int) = synchronized(StandInServer.calls) {
        // Only calls after index from count. strFilter is read from each call's parameters.
        StandInServer.calls.drop(from).filter { it.first == "/push/notification/list" }.map { it.second.param("strFilter") }
    }

    /** The row of [list] that shows [title]. */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).contains(title) }

    /** The push OneSignal would bring for [sent]: its code and value as the additional data. */
    private fun payload(sent: JsonObject) = OSNotificationPayload().apply {
        notificationID = sent.get("nid").asString
        title = sent.get("strTitle").asString
        body = sent.get("strDesc").asString
        additionalData = JSONObject().apply {
            // An empty strCode leaves the additional data empty. Otherwise, for example, "webview"
            // maps to the page URL.
            if (sent.get("strCode").asString.isNotEmpty()) put(sent.get("strCode").asString, sent.get("strValue").asString)
        }
    }

    private fun lastStartedFromApp(): Intent =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun openGridNotifications(): NotificationsActivity {
        val menu = launchMenu()
        tap(menu.window.decorView, "Notifications")
        return nextActivity(menu)
    }

    @Test
    fun gridEntryListsTheServedNotifications() {
        val screen = openGridNotifications()
        waitFor("the notifications") { screen.texts().containsAll(listOf("Water cut on Main Street", "Summer festival programme")) }
        assertEquals("Notifications", screen.title)
        // The stand-in's calls were cleared as the app started.
        assertEquals("all", listFilters(0).last())
        // The empty-list text is hidden once rows are present.
        assertFalse(screen.findViewById<View>(R.id.emptyText).isShown)
    }

    @Test
    fun aFailingListShowsTheServersMessage() {
        val menu = launchMenu()
        // The backend key has no leading slash, while recorded call paths have one.
        StandInServer.backend["push/notification/list"] = com.alletia.standin.Handler { error("Push server down") }
        try {
            tap(menu.window.decorView, "Notifications")
            val screen = nextActivity<NotificationsActivity>(menu)
            val dialog = shownDialog("the error dialog")
            assertEquals("Push server down", dialog.message)
            // The spinner stops after the failure.
            assertFalse(screen.findViewById<SwipeRefreshLayout>(R.id.pulldown).isRefreshing)
        } finally {
            StandInServer.backend["push/notification/list"] = PushApi
        }
    }

    @Test
    fun leavingBeforeTheListComesShowsNoCrash() = noCrash {
        val menu = launchMenu()
        val made = AtomicBoolean()
        StandInServer.backend["push/notification/list"] = com.alletia.standin.Handler { call ->
            Thread.sleep(300)
            // The answer comes 300 ms late and then sets made. The screen is destroyed in between.
            PushApi.handle(call).also { made.set(true) }
        }
        try {
            tap(menu.window.decorView, "Notifications")
            val screen = nextController<NotificationsActivity>(menu)
            waitFor("the list asked for") { listFilters(0).isNotEmpty() }
            screen.pause().stop().destroy()
            waitFor("the late list") { made.get() }
            // Gives the late answer's callback time to reach the destroyed screen.
            idleFor(2000)
        } finally {
            StandInServer.backend["push/notification/list"] = PushApi
        }
    }

    @Test
    fun chosenCategoriesNarrowTheListInTheSideMenu() {
        val menu = launchMenu(side = true)
        tap(menu.window.decorView, "Notifications")
        waitFor("the notifications") { menu.texts().contains("Summer festival programme") }

        // Calls made before this point are skipped by listFilters.
        val from = StandInServer.calls.size
        assertTrue(shadowOf(menu).clickMenuItem(R.id.categoriesItem))
        val categories = nextActivity<AirlaunchCategoriesActivity>(menu)
        waitFor("the categories") { categories.texts().containsAll(listOf("Town hall", "Culture")) }
        tap(categories.window.decorView, "Culture")
        // Unticking Culture leaves Town hall as the only filter sent.
        waitFor("the filter sent") { listFilters(from).lastOrNull() == "Town hall" }
        // The all-categories box clears as soon as one category is unticked.
        assertFalse(categories.findViewById<android.widget.CheckBox>(R.id.allSelectorCheck).isChecked)

        Thread.sleep(1100)
        PushApi.send("Town hall", "Street market moved", "The market moves to the park.")
        PushApi.send("Culture", "Library reopens", "Open from Monday.")
        // The refresh asks with the Town hall filter, so only that new notification may arrive.
        pullToRefresh(menu, R.id.pulldown)
        // The new row comes in above the first one shown: the user scrolls up to it.
        val list = menu.findViewById<RecyclerView>(R.id.notificationList)
        // The list is scrolled to the top on every poll, because the new row is inserted above the
        // shown ones.
        waitFor("the new Town hall notification") { list.scrollToPosition(0); menu.texts().contains("Street market moved") }
        assertFalse(menu.texts().contains("Library reopens"))

        // The "all" row selects every category again.
        tap(categories.window.decorView, "All")
        // The categories screen is still open, so tapping All sends the "all" filter again.
        waitFor("all categories") { listFilters(from).last() == "all" }
    }

    @Test
    fun tappingANotificationOpensItsPageAndTheImageItsPreview() {
        val screen = openGridNotifications()
        waitFor("the notifications") { screen.texts().contains("Summer festival programme") }
        val list = screen.findViewById<RecyclerView>(R.id.notificationList)

        // The image opens a preview pager on the same screen.
        row(list, "Summer festival programme").findViewById<View>(R.id.image).performClick()
        val preview = screen.findViewById<View>(R.id.imagePreviewViewpager)
        assertTrue(preview.isShown)
        screen.onBackPressed()
        assertFalse(preview.isShown)
        // Back first closes the preview and leaves the activity open.
        assertFalse(screen.isFinishing)

        tap(row(list, "Summer festival programme"), "Summer festival programme")
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(SWebViewActivity::class.java.name, web.component!!.className)
        // The row opens SWebViewActivity with the notification's page in the "webview_url" extra.
        assertEquals("${StandInServer.baseUrl}pages/push_festival.html", web.getStringExtra("webview_url"))
    }

    @Test
    fun aPushReachesTheHandlersAndItsClickOpensWhatItSays() {
        startStandIn()
        idleFor(100)
        val page = "${StandInServer.baseUrl}pages/push_festival.html"
        val web = OneSignal.deliver(payload(PushApi.send("Culture", "Fireworks tonight", "At 23:00.", "webview", page)))
        // deliver returns what open then takes, so a webview push must give a non-null value.
        assertNotNull(web)
        OneSignal.open(web)
        val opened = lastStartedFromApp()
        assertEquals(SWebViewActivity::class.java.name, opened.component!!.className)
        assertEquals(page, opened.getStringExtra("webview_url"))

        OneSignal.open(OneSignal.deliver(payload(PushApi.send("Town hall", "Council meeting", "Thursday at 19:00."))))
        val start = lastStartedFromApp()
        assertEquals(StartActivity::class.java.name, start.component!!.className)
        // A push with no code opens StartActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue(start.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun theMenuBadgeCountsNotificationsNewerThanTheLastUpdate() {
        startStandIn()
        registerThenWait()
        PushApi.send("Town hall", "Road works", "Main Street closed on Monday.")
        PushApi.send("Culture", "Theatre tickets", "On sale from today.")
        val menu = launchMenu()
        val grid = menu.findViewById<RecyclerView>(R.id.list)
        waitFor("the badge") { row(grid, "Notifications").findViewById<TextView>(R.id.badge).isShown }
        // Both notifications sent after registration are counted. The older served ones are not.
        assertEquals("2", row(grid, "Notifications").findViewById<TextView>(R.id.badge).text.toString())
        // The count call must carry the device's non-empty sdid.
        assertTrue(StandInServer.calls.last { it.first == "/push/notification/count" }.second.param("sdid")!!.isNotEmpty())
    }

    @Test
    fun libraryScreenListsNewNotificationsAndItsClickReachesTheApp() {
        startStandIn()
        registerThenWait()
        PushApi.send("Culture", "Poetry night", "Friday at the library.")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NotificationsFragment().setup(R.color.colorPrimary, true)).commitNow()
        waitFor("the new notification") { host.texts().contains("Poetry night") }
        // Only notifications newer than the registration are listed.
        assertFalse(host.texts().contains("Water cut on Main Street"))

        tap(host.window.decorView, "Poetry night")
        assertEquals(StartActivity::class.java.name, lastStartedFromApp().component!!.className)

        // Back from another screen the view is new: a pull on it turns its spinner, which stops once the list is in.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        host.supportFragmentManager.executePendingTransactions()
        // Replacing the fragment and popping it back makes it build a new view.
        host.supportFragmentManager.popBackStackImmediate()
        idleFor(100)
        val swipe = host.findViewById<SwipeRefreshLayout>(R.id.swipe).apply { isRefreshing = true }
        pullToRefresh(host, R.id.swipe)
        // The spinner is forced on before the pull, and it must stop once the list arrives on the
        // new view.
        waitFor("the spinner to stop") { !swipe.isRefreshing }
    }
}
