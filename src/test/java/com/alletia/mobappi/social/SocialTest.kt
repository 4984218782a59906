/*
 * Tests the social networks entry. The grid menu opens SocialActivity, whose list shows the
 * networks from StandInServer in order, and tapping a row opens its link with a view intent. In
 * the side menu, a failed load shows its message and a retry loads the list. A twelve-row list
 * checks that rows reused while scrolling never keep another row's banner. titles() reads the
 * title of each row currently on screen.
 */
package com.alletia.mobappi.social

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.social.SocialActivity
import com.alletia.mobappi.fragments.SocialRootFragment
import com.alletia.mobappi.failThenRetry
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.tap
import com.alletia.mobappi.waitFor
import com.alletia.standin.Handler
import com.alletia.standin.SocialApi
import com.alletia.standin.StandInServer
import com.alletia.standin.ok
import com.alletia.mobappi.adapters.social.SocialItemAdapter
import android.widget.ImageView
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialTest {

    /**
     * Reads attached children only, so this covers the visible rows, not the whole adapter.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.socialTitle).text.toString() }

    @Test
    fun gridEntryListsTheNetworksInOrderAndATapOpensOne() {
        val menu = launchMenu()
        tap(menu.window.decorView, "Social networks")
        val social = nextActivity<SocialActivity>(menu)
        val list = social.findViewById<RecyclerView>(R.id.list)
        waitFor("the networks") { list.childCount == 3 }
        assertEquals(listOf("Town hall on Facebook", "Town hall on Instagram", "Town hall on YouTube"), titles(list))
        // The last call to the list endpoint must carry idSection 106, the section this menu entry
        // asks for.
        assertEquals(106, StandInServer.calls.last { it.first.endsWith("net/list") }.second.int("idSection"))

        tap(list, "Town hall on Instagram")
        val view = shadowOf(social).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.instagram.com/townhall", view.dataString)
    }

    @Test
    fun failedLoadInSideMenuShowsTheErrorAndRetryLoads() {
        val menu = failThenRetry("Social networks", "smodsocialmedia", "Networks are not available now", SocialApi)
        val list = menu.supportFragmentManager.fragments.filterIsInstance<SocialRootFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.list)
        waitFor("the networks") { list.childCount == 3 }
    }

    @Test
    fun recycledRowsShowNoEarlierBanner() {
        val menu = launchMenu()
        val banner = "${StandInServer.baseUrl}pages/push_festival.png"
        // Twelve networks, the first six with a banner URL and the rest with an empty one. There
        // are more than fit on screen, so rows get recycled.
        StandInServer.modules["smodsocialmedia"] = Handler {
            ok("array" to (0 until 12).map { i ->
                mapOf("id" to i, "order" to i, "strTitle" to "Network $i", "strUrl" to "https://example.org/$i",
                    "strUrlBanner" to if (i < 6) banner else "", "strUrlScheme" to "")
            })
        }
        tap(menu.window.decorView, "Social networks")
        val list = nextActivity<SocialActivity>(menu).findViewById<RecyclerView>(R.id.list)
        waitFor("the networks") { list.childCount > 0 }
        // A lambda, so each call pairs the rows attached at that moment with their items, looked
        // up by adapter position.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }
            .map { (list.adapter as SocialItemAdapter).getItems()[list.getChildAdapterPosition(it)] to it.findViewById<ImageView>(R.id.image) } }
        // Scrolling through every position, and waiting each time for the banners to load, reuses
        // rows that showed a banner for items without one.
        for (position in 0 until 12) {
            list.scrollToPosition(position)
            idleFor(50)
            waitFor("the banners") { rows().all { (item, image) -> item.strUrlBanner.isEmpty() || image.drawable != null } }
        }
        val plain = rows().filter { it.first.strUrlBanner.isEmpty() }
        assertTrue(plain.isNotEmpty())
        // An item with no banner must show no drawable; the title serves as the failure message.
        plain.forEach { assertNull(it.first.strTitle, it.second.drawable) }
    }
}
