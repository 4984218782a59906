/*
 * Opens SWebViewActivity with a URL and an SWebViewFragment.Config in its intent. The tests check
 * that the config's colours, URL bar, menu, toolbar and headers reach the screen and the WebView.
 * open idles 100 ms after setup so the page load has been issued before any assert. Back
 * navigation is checked against the history that Robolectric's shadow WebView keeps.
 */
package com.alletia.sbaseobjects

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.startStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SWebViewActivityTest {

    /**
     * The activity finds the URL and the config under these exact extra keys.
     */
    private fun open(url: String, config: SWebViewFragment.Config): SWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SWebViewActivity::class.java)
            .putExtra("webview_url", url).putExtra("config", config)
        return Robolectric.buildActivity(SWebViewActivity::class.java, intent).setup().get().also { idleFor(100) }
    }

    @Test
    fun opensTheUrlWithItsConfigAndStepsBackThroughThePage() {
        // The page address is built from the URL string that startStandIn returns.
        val page = "${startStandIn()}pages/push_festival.html"
        val web = open(page, SWebViewFragment.Config(RuntimeEnvironment.getApplication()).apply {
            statusbarColor = Color.BLUE
            backgroundColor = Color.RED
            setTxtColor(Color.YELLOW)
            setShowUrl(true)
            setShowMenu(true)
            addHeader("user-agent", "Town")
        })
        val webView = web.findViewById<WebView>(R.id.webview)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // Each header given to addHeader must reach the load as an extra HTTP header, with its
        // name and value unchanged.
        assertEquals(mapOf("user-agent" to "Town"), shadowOf(webView).lastAdditionalHttpHeaders)
        assertEquals(Color.BLUE, web.window.statusBarColor)
        assertEquals(Color.RED, (web.findViewById<View>(R.id.toolbarContainer).background as ColorDrawable).color)
        val url = web.findViewById<TextView>(R.id.txtWebUrl)
        assertTrue(url.isShown)
        assertEquals(page, url.text.toString())
        assertEquals(Color.YELLOW, url.currentTextColor)
        // setShowMenu(true) must give the toolbar exactly one menu item. The other test expects
        // none without it.
        assertEquals(1, web.findViewById<Toolbar>(R.id.toolbar).menu.size())

        // Back first steps back inside the page, then leaves the screen.
        shadowOf(webView).pushEntryToHistory(page)
        // Two history entries give the WebView a page to go back to. So the first back press calls
        // goBack and keeps the screen, and the second finishes it.
        shadowOf(webView).pushEntryToHistory("${page}#programme")
        web.onBackPressed()
        assertFalse(web.isFinishing)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun aConfigWithoutUrlMenuOrToolbarHidesThem() {
        // Config(null) is built with no context, and setToolbarVisible returns the config so it
        // can be passed straight on. Hidden toolbar, hidden URL bar and an empty menu must still
        // leave btnClose able to finish the screen.
        val web = open("about:blank", SWebViewFragment.Config(null).setToolbarVisible(false))
        assertFalse(web.findViewById<View>(R.id.toolbarContainer).isShown)
        assertFalse(web.findViewById<View>(R.id.txtWebUrl).isShown)
        assertEquals(0, web.findViewById<Toolbar>(R.id.toolbar).menu.size())
        web.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(web.isFinishing)
    }
}
