package com.alletia.mobappi.social

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.social.SocialActivity
import com.alletia.mobappi.fragments.SocialRootFragment
import com.alletia.mobappi.failThenRetry
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.tap
import com.alletia.mobappi.waitFor
import com.alletia.standin.SocialApi
import com.alletia.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialTest {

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
}
