package com.alletia.sbaseobjects

import android.os.Bundle
import com.alletia.sbaseobjects.objects.SFragmentActivity

/**
 * Opens the URL of the extra "webview_url" in a [SWebViewFragment] dressed by the
 * [SWebViewFragment.Config] of the extra "config".
 */
class SWebViewActivity : SFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed config falls back to the defaults built from this activity.
        val config = intent.getSerializableExtra(SWebViewFragment.EXTRA_CONFIG) as? SWebViewFragment.Config
            ?: SWebViewFragment.Config(this)
        // Applies the status bar colour before the fragment is shown.
        window.statusBarColor = config.statusbarColor
        // Only on first creation. After a recreation the restored fragment is reused, not added a
        // second time.
        if (savedInstanceState == null) {
            setFragmentView(SWebViewFragment.newInstance(intent.getStringExtra(SWebViewFragment.EXTRA_URL) ?: "", config))
        }
    }
}
