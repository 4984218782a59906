/*
 * Opens a URL in a WebViewFragment. The companion open puts the url and an optional title into the
 * intent extras, and onCreate reads them back lazily and passes both to the fragment.
 */
package com.alletia.mobappi.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.fragments.WebViewFragment
import com.alletia.mobappi.objects.MobappiActivity

const val KEY_URL = "url"
const val KEY_TITLE = "title"

class WebViewActivity : MobappiActivity() {

    /* Properties */
    private val url: String by lazy { intent.extras?.getString(KEY_URL) ?: "" }
    private val webTitle: String? by lazy { intent.extras?.getString(KEY_TITLE) }

    /* Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing url extra arrives here as an empty string, while a missing title stays null.
        setFragmentView(WebViewFragment(url, webTitle))
    }

    companion object {
        @JvmStatic
        fun open(context: Context, url: String, title: String?) {
            Intent(context, WebViewActivity::class.java).apply {
                this.putExtra(KEY_URL, url)
                this.putExtra(KEY_TITLE, title)

                context.startActivity(this)
            }
        }
    }
}
