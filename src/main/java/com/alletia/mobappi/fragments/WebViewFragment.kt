/*
 * Shows the page at webUrl in a WebView, with a custom title, a coloured action bar, an up button
 * and a menu entry that goes back to the start page. loadUrl shows the progress bar, starts
 * loading, turns on JavaScript and installs a client that keeps links inside this WebView and a
 * chrome client that hides the bar at full progress. onOptionsItemSelected maps the up arrow to
 * back navigation through the main activity.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.views.SProgressBar
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible

class WebViewFragment(private val webUrl: String, private val customTitle: String? = null) :
    MobappiFragment(R.layout.activity_web_view) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadUrl()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? AppCompatActivity)?.run {
            title = customTitle
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimaryDark)))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_webview, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            android.R.id.home -> {
                // Returns true even when no main activity is found, so the event counts as handled
                // either way.
                getMainActivity()?.run {
                    onBackPressed()
                }
                true
            }
            R.id.webHome -> {
                // Goes back to webUrl rather than reloading the page currently shown.
                loadUrl()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    private fun loadUrl() {
        // Shown again on every call, including the home menu entry; only the chrome client hides
        // it.
        requireView().findViewById<SProgressBar>(R.id.loading).visible()

        // Loading starts before JavaScript and the clients are set on the same view.
        requireView().findViewById<WebView>(R.id.webview).loadUrl(webUrl)
        requireView().findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {

            // Loads every requested URL in this same WebView and returns true, so the WebView does
            // not pass the link to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }
        }
        requireView().findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The progress bar is hidden only once progress reaches 100; a load that stops
                // earlier leaves it showing, and a destroyed view is left alone.
                if (newProgress == 100) {
                    // Uses the fragment's view rather than the WebView argument to find the
                    // progress bar.
                    this@WebViewFragment.view?.findViewById<SProgressBar>(R.id.loading)?.gone()
                }
            }
        }
    }

}
