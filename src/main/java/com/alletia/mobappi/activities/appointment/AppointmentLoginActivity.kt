/*
 * Shows AppointmentRootFragment for the module id and title carried by the launching intent.
 */
package com.alletia.mobappi.activities.appointment

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.AppointmentRootFragment
import com.alletia.mobappi.objects.MobappiActivity

class AppointmentLoginActivity : MobappiActivity() {

    private val moduleId: Int by lazy { intent.getIntExtra(KEY_ITEM_ID, -1) }

    /**
     * Falls back to the appointment_title string resource when the intent has no title; a missing
     * module id becomes -1.
     */
    private val moduleTitle: String by lazy {
        intent.getStringExtra(KEY_TITLE)
            ?: getString(R.string.appointment_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentView(AppointmentRootFragment(moduleId, moduleTitle))
    }
}
