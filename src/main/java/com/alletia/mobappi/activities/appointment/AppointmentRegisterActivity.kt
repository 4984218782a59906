/*
 * Collects a phone, name, email, PIN and PIN confirmation, checks that all are filled and that the
 * two PINs match, then passes them with the module id to getDateNewUser. The confirmation field's
 * editor action and the next-step button both start this same submit path. While the request runs,
 * the button text is cleared and a loading view is shown, and the callback restores both. The
 * callback then either shows the returned message or stores the returned user id. If MPreferences
 * then reports a login, it opens AppointmentListActivity with the module and user ids and
 * finishes. onResume also closes the screen whenever a login is already recorded.
 */
package com.alletia.mobappi.activities.appointment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityAppointmentRegisterBinding
import com.alletia.mobappi.datamanager.getDateNewUser
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.visible

class AppointmentRegisterActivity : MobappiActivity() {

    /**
     * Defaults to -1 when the launching intent has no "itemId", and is forwarded unchanged to
     * getDateNewUser and to the list screen.
     */
    val moduleId by lazy { intent.getIntExtra("itemId", -1) }
    /**
     * Falls back to the string resource when "title" is absent, and initActionBar still skips a
     * blank title.
     */
    private val moduleTitle by lazy { intent.getStringExtra("title") ?: getString(R.string.appointment_title) }
    private val userPhone by lazy { intent.getStringExtra(KEY_PHONE_USER) ?: "" }

    private lateinit var binding: ActivityAppointmentRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()

        // Prefills the phone field, which gets an empty string when the extra is missing.
        binding.user.setString(userPhone)

        // Returning true marks the editor action as consumed.
        binding.pinConfirm.setOnEditorAction {
            newUser()
            true
        }

        binding.nextStep.setOnClickListener {
            newUser()
        }
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            elevation = 0f
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(this@AppointmentRegisterActivity, R.color.colorPrimaryDark)))
            if (moduleTitle.isNotBlank()) setTitle(moduleTitle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun newUser() {
        amagarTeclat()
        // Emptiness is checked before PIN equality in the branches below, so only one error dialog
        // appears even when both checks fail.
        if (fieldsFilled() && pinConfirmIsOK()) {
            binding.nextStep.setText("")
            binding.nextLoading.visible()
            getDateNewUser(
                    moduleId,
                    binding.user.getString(),
                    binding.name.getString(),
                    binding.pin.getString(),
                    binding.email.getString()) { exist, strMsg, response ->

                binding.nextLoading.gone()
                binding.nextStep.setText(getString(R.string.appointment_data_entrar))
                // When exist is true, only the message is shown and the user stays on the form to
                // edit it.
                if (exist) {
                    AlertDialog.Builder(mContext, R.style.MobappiDialog)
                            .setMessage(strMsg)
                            .positive(R.string.ok)
                            .show()
                } else {
                    // A null response stores -1 as the user id.
                    MPreferences.setUserId(response?.idUser ?: -1)

                    // If no login is recorded after storing the id, nothing further happens and
                    // the form stays open.
                    if (MPreferences.isLoggedIn()) {
                        Intent(this, AppointmentListActivity::class.java).apply {
                            this.putExtra("itemId", moduleId)
                            this.putExtra("idUser", MPreferences.getUserId())
                            startActivity(this, null)
                        }
                        this.finish()
                    }
                }
            }
        } else if (fieldsFilled().not()) {
            AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(getString(R.string.appointment_data_empty_input))
                    .positive(R.string.ok)
                    .show()
        } else if (pinConfirmIsOK().not()) {
            AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(getString(R.string.appointment_data_validate_input))
                    .positive(R.string.ok)
                    .show()
        }
    }

    /**
     * Whitespace-only input counts as empty.
     */
    private fun fieldsFilled(): Boolean {
        return binding.user.getString().isBlank().not() &&
                binding.name.getString().isBlank().not() &&
                binding.email.getString().isBlank().not() &&
                binding.pin.getString().isBlank().not() &&
                binding.pinConfirm.getString().isBlank().not()
    }

    private fun pinConfirmIsOK(): Boolean {
        // Compares exact text, so two blank PINs would match, but newUser checks fieldsFilled
        // before this.
        return binding.pin.getString() == binding.pinConfirm.getString()
    }

    /**
     * Handles returning to this screen after a login was recorded elsewhere.
     */
    override fun onResume() {
        super.onResume()
        if (MPreferences.isLoggedIn()) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 for both animations disables the exit transition.
        overridePendingTransition(0, 0)
    }
}
