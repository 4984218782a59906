/*
 * Drives the app's start and its main menu under Robolectric, against the responses of
 * StandInServer. The @BeforeClass method calls startStandIn once for the whole class. launchMenu
 * opens MenuActivity in either the grid layout or the side-menu layout. The tests compare the
 * adapters' titles with the expected entries, tap entries, and then read which activity was
 * started or which fragment now fills the menu. The two failure tests call startStandIn again with
 * other settings before launchStart, so the start screen finds the app disabled or the menu call
 * failing, and must close behind a dialog the user cannot cancel.
 */
package com.alletia.mobappi.start

import android.content.DialogInterface
import android.os.Parcel
import android.view.View
import com.alletia.mobappi.BuildConfig
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.RadioActivity
import com.alletia.mobappi.activities.WebViewActivity
import com.alletia.mobappi.activities.about.AboutActivity
import com.alletia.mobappi.activities.appointment.AppointmentLoginActivity
import com.alletia.mobappi.activities.calendar.EventsActivity
import com.alletia.mobappi.activities.news.CategoryListActivity
import com.alletia.mobappi.activities.notifications.NotificationsActivity
import com.alletia.mobappi.activities.places.MapActivity
import com.alletia.mobappi.activities.quiz.QuizListActivity
import com.alletia.mobappi.activities.reports.ReportsActivity
import com.alletia.mobappi.activities.social.SocialActivity
import com.alletia.mobappi.adapters.MenuAdapter
import com.alletia.mobappi.adapters.SideMenuAdapter
import com.alletia.mobappi.fragments.AboutRootFragment
import com.alletia.mobappi.fragments.AppointmentRootFragment
import com.alletia.mobappi.fragments.CalendarRootFragment
import com.alletia.mobappi.fragments.MapRootFragment
import com.alletia.mobappi.fragments.NotificationsRootFragment
import com.alletia.mobappi.fragments.RadioRootFragment
import com.alletia.mobappi.fragments.SocialRootFragment
import com.alletia.mobappi.fragments.WebViewFragment
import com.alletia.mobappi.fragments.WelcomeRootFragment
import com.alletia.mobappi.fragments.news.CategoryListRootFragment
import com.alletia.mobappi.fragments.reports.ReportsRootFragment
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.game.WelcomeActivity
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.launchStart
import com.alletia.mobappi.startStandIn
import com.alletia.mobappi.tap
import com.alletia.mobappi.visibleTexts
import com.alletia.mobappi.shownDialog
import com.alletia.mobappi.message
import com.alletia.mobappi.waitFor
import com.alletia.standin.Handler
import com.alletia.standin.StandInServer
import kotlinx.android.synthetic.main.activity_menu.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        /** The settings point at the stand-in before the application starts, as on a device. */
        @JvmStatic @BeforeClass fun server() { startStandIn() }
    }

    /**
     * Titles in the exact order the adapters must hold them. The checks below use list equality,
     * so a change of order or count here fails them just as a missing title would.
     */
    private val served = listOf("News", "Town gazette", "Town hall web", "Places", "Calendar", "Social networks",
        "Incidents", "Notifications", "About the town", "Appointments", "Quiz")

    /**
     * Builds the full expected list: the served titles, then the game title only when
     * BuildConfig.GAME_ENABLED is set, then "Community Radio". takeIf gives null for a disabled
     * game and listOfNotNull drops it, so the list has 12 titles with the game off and 13 with it
     * on.
     */
    private fun MenuActivity.entries() =
        served + listOfNotNull(getString(R.string.game_name).takeIf { BuildConfig.GAME_ENABLED }, "Community Radio")

    @Test
    fun startOpensTheGridWithTheServedEntriesAndTheWeather() {
        val menu = launchMenu()
        // Equality with the adapter's titles checks both order and count. The visibleTexts check
        // on the next line only needs each title to be on screen somewhere, in any order.
        assertEquals(menu.entries(), (menu.list.adapter as MenuAdapter).items.map { it.title })
        assertTrue(visibleTexts(menu.list).containsAll(menu.entries()))
        assertEquals(View.GONE, menu.sideMenu.visibility)
        // The weather is shown some time after the menu opens, so it is polled with waitFor rather
        // than read at once.
        waitFor("the weather") { menu.weather.visibility == View.VISIBLE }
        assertEquals("18.5ºC", menu.weather.text.toString())
        // The served menu comes back whole from a parcel, as from an intent or a saved state.
        val parcel = Parcel.obtain().apply { menuConfig.writeToParcel(this, 0); setDataPosition(0) }
        // setDataPosition(0) rewinds the parcel, so createFromParcel reads from the start of what
        // writeToParcel wrote. The two configurations are compared through toString, so the round
        // trip must keep everything that toString prints.
        assertEquals(menuConfig.toString(), MenuConfiguration.createFromParcel(parcel).toString())
    }

    @Test
    fun sideMenuListsTheEntriesAndOpensTheFirst() {
        // With side = true the asserts expect the side list, a hidden grid scroll view, and the
        // app info line.
        val menu = launchMenu(side = true)
        assertEquals(menu.entries(), (menu.sideList.adapter as SideMenuAdapter).items.map { it.title })
        assertEquals(View.GONE, menu.scroll.visibility)
        assertEquals("Mobappi v3.0.4", menu.appInfo.text.toString())
        // In this layout the first entry opens by itself as a fragment inside the menu, some time
        // after launch, so it is polled.
        waitFor("the first entry opened") { menu.currentFragment is CategoryListRootFragment }
        waitFor("the side weather") { menu.sideWeather.visibility == View.VISIBLE }
        // Here the weather appears in the side view, and the grid's weather view stays gone.
        assertEquals(View.GONE, menu.weather.visibility)
    }

    @Test
    fun aDisabledAppShowsABlockingMessageAndCloses() {
        // Restarting the server with appEnabled = false makes the start screen find the app
        // disabled. It must then stop before fetching the menu.
        startStandIn(appEnabled = false)
        val start = launchStart()
        assertBlockingDialog(start.getString(R.string.app_disabled_message))
        assertTrue(start.isFinishing)
        assertEquals(null, shadowOf(start).nextStartedActivity)
        // Each item in StandInServer.calls is a pair whose first value is the requested path. If
        // no path ends in smenu/list, the menu was never requested.
        assertFalse(StandInServer.calls.any { it.first.endsWith("smenu/list") })
    }

    @Test
    fun aFailedMenuCallShowsTheErrorAndCloses() {
        startStandIn()
        // A handler that returns null replaces the menu endpoint for this test only. The start
        // screen must answer it with the default web-service error text.
        StandInServer.backend["api/smenu/list"] = Handler { null }
        val start = launchStart()
        assertBlockingDialog(start.getString(R.string.ws_error_message_default))
        assertTrue(start.isFinishing)
        assertEquals(null, shadowOf(start).nextStartedActivity)
    }

    /**
     * Shared by both failure tests. The dialog must show the given message and must not be
     * cancelable, so its positive button is the only way out. After the click, the test idles 100
     * ms so that the close it triggers has run before the caller checks isFinishing.
     */
    private fun assertBlockingDialog(message: String) {
        val dialog = shownDialog("the dialog")
        assertEquals(message, dialog.message)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
    }

    @Test
    fun gridTapsStartEachModulesScreen() {
        val menu = launchMenu()
        // Maps each title to the activity its grid tap must start. The game is added under the
        // same GAME_ENABLED rule as entries(). "Town gazette" is not checked, so the map has 11
        // pairs with the game off.
        val screens = mapOf("News" to CategoryListActivity::class.java, "Town hall web" to WebViewActivity::class.java,
            "Places" to MapActivity::class.java, "Calendar" to EventsActivity::class.java,
            "Social networks" to SocialActivity::class.java, "Incidents" to ReportsActivity::class.java,
            "Notifications" to NotificationsActivity::class.java, "About the town" to AboutActivity::class.java,
            "Appointments" to AppointmentLoginActivity::class.java, "Quiz" to QuizListActivity::class.java,
            "Community Radio" to RadioActivity::class.java) +
            listOfNotNull((menu.getString(R.string.game_name) to WelcomeActivity::class.java).takeIf { BuildConfig.GAME_ENABLED })
        screens.forEach { (title, screen) ->
            tap(menu.list, title)
            // peekNextStartedActivity leaves the intent queued while polling. nextStartedActivity
            // then takes it off the queue, so the next title only ever sees its own intent.
            waitFor("the screen of $title") { shadowOf(menu).peekNextStartedActivity() != null }
            val intent = shadowOf(menu).nextStartedActivity
            // The title is passed as the assertion message, so a failure names the entry that
            // started the wrong screen.
            assertEquals(title, screen.name, intent.component!!.className)
            // The quiz intent must carry module 111. getIntExtra returns 0 when the extra is
            // absent, so a missing extra also fails.
            if (title == "Quiz") assertEquals(111, intent.getIntExtra("module", 0))
        }
    }

    @Test
    fun sideMenuTapsOpenEachModuleInTheMenu() {
        val menu = launchMenu(side = true)
        // Side-menu taps swap the menu's current fragment instead of starting activities. News and
        // Town gazette are not checked here, and Quiz is handled after the loop.
        val screens = mapOf("Town hall web" to WebViewFragment::class.java, "Places" to MapRootFragment::class.java,
            "Calendar" to CalendarRootFragment::class.java, "Social networks" to SocialRootFragment::class.java,
            "Incidents" to ReportsRootFragment::class.java, "Notifications" to NotificationsRootFragment::class.java,
            "About the town" to AboutRootFragment::class.java, "Appointments" to AppointmentRootFragment::class.java,
            "Community Radio" to RadioRootFragment::class.java) +
            listOfNotNull((menu.getString(R.string.game_name) to WelcomeRootFragment::class.java).takeIf { BuildConfig.GAME_ENABLED })
        screens.forEach { (title, screen) ->
            tap(menu.sideList, title)
            // Each entry is tapped in map order, and the loop waits until a fragment of the mapped
            // class is the current one before tapping the next.
            waitFor("$title in the menu") { screen.isInstance(menu.currentFragment) }
        }
        // The quiz has no side-menu screen: its tap only says so.
        tap(menu.sideList, "Quiz")
        // Only the toast's prefix is checked, so the text after "Click: " may change without
        // breaking the test.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Click: "))
    }
}
