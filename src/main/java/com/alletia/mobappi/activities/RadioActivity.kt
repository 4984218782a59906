/*
 * Shows one lazily created RadioRootFragment as the activity content and keeps that same instance
 * for the activity's lifetime.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.fragments.RadioRootFragment
import com.alletia.mobappi.objects.MobappiActivity

class RadioActivity : MobappiActivity() {

    // Main fragment
    private val fragment: RadioRootFragment by lazy { RadioRootFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentView(fragment)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent reaches the running activity, so the existing fragment rebuilds its views.
        fragment.setupViews()
    }
}
