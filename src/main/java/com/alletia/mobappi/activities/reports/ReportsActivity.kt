/*
 * Opens the reports screen: openReportsActivity packs a module id and title into the intent, and
 * ReportsActivity reads them back to build a ReportsRootFragment, closing itself when the intent
 * carries no extras at all.
 */
package com.alletia.mobappi.activities.reports

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.reports.ReportsRootFragment
import com.alletia.mobappi.objects.MobappiActivity

const val KEY_MODULE = "module"
const val KEY_TITLE = "title"

fun Context.openReportsActivity(moduleId: Int, title: String) {
    val intent = Intent(this, ReportsActivity::class.java).apply {
        putExtra(KEY_MODULE, moduleId)
        putExtra(KEY_TITLE, title)
    }
    startActivity(intent)
}

class ReportsActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback title is used only when extras exist but hold no title, since without
        // extras the screen finishes.
        val title = intent?.extras?.getString(KEY_TITLE) ?: getString(R.string.nova_incidencia_activity_title)
        if (intent?.extras != null) {
            // A missing module key reads as 0.
            val module = intent.extras!!.getInt(KEY_MODULE)
            setFragmentView(ReportsRootFragment(module, title))
        } else {
            finish()
        }

    }

}
