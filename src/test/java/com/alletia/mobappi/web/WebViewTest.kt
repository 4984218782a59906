/*
 * Checks the town hall web entry in both menu layouts. From the grid, the entry starts
 * WebViewActivity, which loads the page from StandInServer and offers home and up items. From the
 * side menu, a WebViewFragment shows the same page inside MenuActivity. Loads are read through
 * Robolectric's shadow WebView, which records the last URL it was asked to load.
 */
package com.alletia.mobappi.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.WebViewActivity
import com.alletia.mobappi.fragments.WebViewFragment
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.tap
import com.alletia.mobappi.waitFor
import com.alletia.standin.StandInServer
import kotlinx.android.synthetic.main.activity_menu.sideList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    /**
     * A getter, so the URL is built from StandInServer.baseUrl each time it is read, not when the
     * test object is created.
     */
    private val page get() = "${StandInServer.baseUrl}pages/townhall.html"

    @Test
    fun gridEntryOpensThePageWithHomeAndBack() {
        val menu = launchMenu()
        tap(menu.window.decorView, "Town hall web")
        val web = nextActivity<WebViewActivity>(menu)
        val webView = web.findViewById<WebView>(R.id.webview)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertEquals("Town hall web", web.title)
        assertTrue(web.supportActionBar!!.isShowing)

        // A link followed inside the page stays in the WebView; the home item goes back to the first page.
        val link = "${StandInServer.baseUrl}pages/townhall.html#services"
        // Calls the activity's own WebViewClient with a hand-built main-frame GET request for the
        // link, as a tap on a link in the page would.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        // The home item must reload the first page even after the link has replaced it.
        assertTrue(shadowOf(web).clickMenuItem(R.id.webHome))
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // android.R.id.home is the action bar's up item, and clicking it finishes the activity.
        assertTrue(shadowOf(web).clickMenuItem(android.R.id.home))
        assertTrue(web.isFinishing)
    }

    @Test
    fun sideMenuEntryShowsThePageInTheMenu() {
        val menu = launchMenu(side = true)
        tap(menu.window.decorView, "Town hall web")
        waitFor("the page") { menu.findViewById<WebView>(R.id.webview) != null }
        assertEquals(page, shadowOf(menu.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals("Town hall web", menu.title)

        // Left for another entry while the page still loads: its end finds no view and does nothing.
        val webView = menu.findViewById<WebView>(R.id.webview)
        // The WebView and its fragment are kept here, because after the next tap the menu no
        // longer holds them.
        val fragment = menu.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        tap(menu.sideList, "News")
        waitFor("the page left") { fragment.view == null }
        // Reports full progress to the chrome client of the page that was left. The test passes as
        // long as this call throws nothing.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
    }
}
