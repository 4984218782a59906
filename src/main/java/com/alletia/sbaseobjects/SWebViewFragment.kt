/*
 * Shows one URL in a WebView under a toolbar shaped by a serializable Config, which newInstance
 * stores in the arguments alongside the URL. url and config are read lazily from those arguments,
 * falling back to an empty string and a Config built from the context. onViewCreated applies the
 * Config and wires the close button, pull to refresh, and the web and chrome clients to the
 * toolbar and progress bar. It then loads the URL with the Config's headers. The binding lives
 * from onCreateView to onDestroyView, and back presses are consumed only while the WebView has
 * history.
 */
package com.alletia.sbaseobjects

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.alletia.sbaseobjects.databinding.SwebviewFragmentBinding
import com.alletia.sbaseobjects.objects.SFragment
import java.io.Serializable

/**
 * Shows a URL in a WebView under a toolbar dressed by a [Config]: page title, optional URL line,
 * close button, optional menu; pull to reload, back steps back through the page's history.
 */
class SWebViewFragment : SFragment() {

    /** How the web screen looks; travels in an Intent extra or the fragment's arguments. */
    class Config(context: Context?) : Serializable {
        /**
         * A null context gives dark gray instead of the theme colour, for this field and the next
         * one.
         */
        var statusbarColor: Int = context?.let { ContextCompat.getColor(it, R.color.colorPrimaryDark) } ?: Color.DKGRAY
        var backgroundColor: Int = context?.let { ContextCompat.getColor(it, R.color.colorPrimary) } ?: Color.DKGRAY
        /**
         * 0 means no custom image, so onViewCreated keeps the layout's close icon.
         */
        var backImage: Int = 0
        var txtColor: Int = Color.WHITE
        var showUrl: Boolean = false
        var showMenu: Boolean = false
        var toolbarVisible: Boolean = true
        /**
         * Passed with the initial loadUrl call only.
         */
        val headers = HashMap<String, String>()

        /**
         * Each setter returns the same Config through apply, so calls chain, for example
         * Config(ctx).setShowUrl(true).setShowMenu(true).
         */
        fun setBackImage(drawableRes: Int) = apply { backImage = drawableRes }
        fun setTxtColor(color: Int) = apply { txtColor = color }
        fun setShowUrl(show: Boolean) = apply { showUrl = show }
        fun setShowMenu(show: Boolean) = apply { showMenu = show }
        fun setToolbarVisible(visible: Boolean) = apply { toolbarVisible = visible }
        /**
         * A repeated name replaces the earlier value.
         */
        fun addHeader(name: String, value: String) = apply { headers[name] = value }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so code that can run after the view is
     * gone reads it through a null check.
     */
    private var binding: SwebviewFragmentBinding? = null
    /**
     * Read once, on first use, from the arguments that newInstance writes. Missing arguments give
     * an empty string.
     */
    private val url: String by lazy { arguments?.getString(EXTRA_URL) ?: "" }
    /**
     * A missing or wrongly typed entry falls back to a default Config for the current context.
     */
    private val config: Config by lazy { arguments?.getSerializable(EXTRA_CONFIG) as? Config ?: Config(context) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SwebviewFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if the binding was never set.
        val b = binding ?: return
        with(config) {
            b.toolbarContainer.visibility = if (toolbarVisible) View.VISIBLE else View.GONE
            b.toolbarContainer.setBackgroundColor(backgroundColor)
            b.txtWebTitle.setTextColor(txtColor)
            b.txtWebUrl.setTextColor(txtColor)
            b.txtWebUrl.visibility = if (showUrl) View.VISIBLE else View.GONE
            // Only a non-zero resource replaces the layout's close icon.
            if (backImage != 0) b.btnClose.setImageResource(backImage)
            if (showMenu) {
                b.toolbar.inflateMenu(R.menu.swebview_menu)
                b.toolbar.setOnMenuItemClickListener {
                    // Opens the page currently shown, or the starting URL if the WebView has none
                    // yet, in another app via ACTION_VIEW. This throws if no app can handle the
                    // intent.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(b.webview.url ?: url)))
                    true
                }
            }
        }
        // Close finishes the whole host activity, not just this fragment.
        b.btnClose.setOnClickListener { activity?.finish() }
        // The refresh spinner stays on until onPageFinished resets it.
        b.swipe.setOnRefreshListener { b.webview.reload() }
        b.webview.settings.javaScriptEnabled = true
        b.webview.settings.domStorageEnabled = true
        b.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Follows redirects and clicked links, so the URL line shows the page being loaded
                // rather than the starting URL.
                b.txtWebUrl.text = url
            }

            override fun onPageFinished(view: WebView, url: String?) {
                b.swipe.isRefreshing = false
                // A null title keeps the previous one.
                view.title?.let { b.txtWebTitle.text = it }
            }
        }
        b.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                b.pbWebProgress.progress = newProgress
                // The bar shows below 100 and hides at 100. For example, progress 40 shows it at
                // 40, and progress 100 hides it.
                b.pbWebProgress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // Unlike onPageFinished, this sets the text even when the title is null.
                b.txtWebTitle.text = title
            }
        }
        // Shows the starting URL until onPageStarted replaces it.
        b.txtWebUrl.text = url
        // An empty url, which comes from missing arguments, is still passed to loadUrl.
        b.webview.loadUrl(url, config.headers)
    }

    /**
     * true means the press was used to step back one page. false lets the host handle the press,
     * which also happens when the view is gone.
     */
    override fun onBackPressed(): Boolean {
        val webView = binding?.webview ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views once the view is destroyed, while the fragment
        // itself may live on.
        binding = null
    }

    companion object {
        const val EXTRA_URL = "webview_url"
        const val EXTRA_CONFIG = "config"

        @JvmStatic
        fun newInstance(url: String, config: Config) = SWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_URL, url)
                putSerializable(EXTRA_CONFIG, config)
            }
        }
    }
}
