/*
 * Lets the user request PIN recovery by phone number for the module id taken from the "itemId"
 * intent extra. The phone field's editor action and the next-step button both call recoveryPin. A
 * blank field gets a warning dialog; otherwise the phone text goes to getDateRecoveryPin, whose
 * callback message is shown in a dialog. The button label is cleared and nextLoading shown until
 * that callback puts them back.
 */
package com.alletia.mobappi.activities.appointment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityAppointmentRecoveryPinBinding
import com.alletia.mobappi.datamanager.getDateRecoveryPin
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.visible

class AppointmentRecoveryPinActivity : MobappiActivity() {

    lateinit var binding: ActivityAppointmentRecoveryPinBinding

    /**
     * Read lazily because intent is only usable after creation; if the extra is missing it is -1,
     * and that value is still passed to getDateRecoveryPin.
     */
    private val moduleId by lazy { intent.getIntExtra("itemId", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentRecoveryPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar()

        binding.phone
            .setOnEditorAction {
                recoveryPin()
                true
            }

        binding.nextStep.setOnClickListener { recoveryPin() }

    }

    private fun initActionBar() {
        supportActionBar?.let {
            it.elevation = 0f
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimaryDark
                    )
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Going through onBackPressed means the up arrow also closes without a transition
                // animation.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun recoveryPin() {
        amagarTeclat()
        when {
            // Whitespace-only input counts as empty and falls to the else branch; other text is
            // sent untrimmed.
            binding.phone.getString().isNotBlank() -> {
                binding.nextStep.text = ""
                binding.nextLoading.visible()
                getDateRecoveryPin(moduleId, binding.phone.getString()) { error, strMsg, response ->
                    binding.nextLoading.gone()
                    binding.nextStep.text = getString(R.string.appointment_pin_recovery_recuperar)

                    AlertDialog.Builder(mContext, R.style.MobappiDialog)
                        .setMessage(strMsg)
                        .positive(R.string.ok) {
                            // On error the dialog only closes, so the user can correct the number;
                            // on success OK also leaves the screen.
                            if (!error) onBackPressed()
                        }
                        .show()
                }
            }
            else -> {
                AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(getString(R.string.appointment_pin_recovery_empty_input))
                    .positive(R.string.ok)
                    .show()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 for both animations turns the exit transition off.
        overridePendingTransition(0, 0)
    }

}
