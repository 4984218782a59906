/*
 * Shows a PIN entry screen for an appointment module, taking the module id and user id from the
 * launching intent. The keyboard action and the next button both run validatePin, which sends the
 * PIN to getDateValidatePin and shows a spinner until the callback returns. On success the user id
 * is stored in MPreferences, and the screen either closes or opens the appointment list. Tapping
 * the description opens PIN recovery. Any later resume with a logged-in user closes this screen.
 */
package com.alletia.mobappi.activities.appointment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityAppointmentPinBinding
import com.alletia.mobappi.datamanager.getDateValidatePin
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.visible

class AppointmentPinActivity : MobappiActivity() {

    /**
     * Falls back to -1 when the launcher sends no "itemId". It is passed to validation and
     * forwarded to the list and recovery screens.
     */
    internal val moduleId by lazy { intent.getIntExtra("itemId", -1) }
    private val moduleTitle by lazy {
        intent.getStringExtra("title") ?: getString(R.string.appointment_title)
    }
    /**
     * Falls back to -1 when absent. Validation only succeeds if the server's returned idUser
     * equals this value.
     */
    internal val userId by lazy { intent.getIntExtra(KEY_ID_USER, -1) }
    private lateinit var binding: ActivityAppointmentPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the listeners below use it.
        binding = ActivityAppointmentPinBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initActionBar()
        // Returning true marks the editor action as handled.
        binding.pin.setOnEditorAction {
            validatePin()
            true
        }
        binding.nextStep.setOnClickListener {
            validatePin()
        }

        binding.description.setOnClickListener {
            recoveryPin()
        }
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            elevation = 0.0f
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@AppointmentPinActivity, R.color.colorPrimaryDark)))
            // The intent title, or else the default string, replaces the bar title only when it is
            // not blank.
            if (moduleTitle.isNotBlank()) {
                title = moduleTitle
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow goes through onBackPressed so its no-animation exit applies here too.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun validatePin() {
        amagarTeclat()
        if (binding.pin.getString().isNotBlank()) {
            // The label is cleared while the spinner shows, and the callback puts it back whatever
            // the outcome.
            binding.nextStep.text = ""
            binding.nextLoading.visible()
            getDateValidatePin(moduleId, userId, binding.pin.getString()) { error, errorText, dateValues ->
                binding.nextLoading.gone()
                binding.nextStep.text = getString(R.string.appointment_pin_entrar)
                // Errors show the server's text. When the ids do not match, nothing further
                // happens.
                if (error) {
                    AlertDialog.Builder(mContext, R.style.MobappiDialog)
                        .setMessage(errorText)
                        .positive(R.string.ok)
                        .show()
                } else if (userId == dateValues?.idUser) {
                    MPreferences.setUserId(userId)
                    // With a side menu, finishing returns to the caller. Otherwise the list screen
                    // is pushed with the same module and user.
                    if (getMenuConfig().isSideMenu) {
                        finish()
                    } else {
                        // A negative request code means no result is delivered back to this
                        // activity.
                        startActivityForResult(Intent(this, AppointmentListActivity::class.java).apply {
                            putExtra("itemId", moduleId)
                            putExtra(KEY_ID_USER, userId)
                        }, -1, null)
                    }
                }
            }
        } else {
            AlertDialog.Builder(mContext, R.style.MobappiDialog)
                .setMessage(getString(R.string.appointment_pin_empty_input))
                .positive(R.string.ok)
                .show()
        }
    }

    private fun recoveryPin() {
        startActivityForResult(Intent(this, AppointmentRecoveryPinActivity::class.java).apply {
            putExtra("itemId", moduleId)
        }, -1, null)
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // This covers returning from the list or recovery screens once login is stored.
        if (MPreferences.isLoggedIn()) finish()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }
}
