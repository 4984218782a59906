/*
 * Shows the phone-login screen for an appointment module and sends the user on to the right next
 * screen. On view creation it loads the module's date config and stores it in MPreferences. A user
 * who is already logged in goes straight to the appointment list; anyone else sees the form.
 * Submitting a phone number calls checkPhone, which opens the PIN screen for a known user or the
 * registration screen for a new one. After those screens return, onResume checks the login state
 * again and moves on to the list or closes the host.
 */
package com.alletia.mobappi.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.appointment.AppointmentListActivity
import com.alletia.mobappi.activities.appointment.AppointmentPinActivity
import com.alletia.mobappi.activities.appointment.AppointmentRegisterActivity
import com.alletia.mobappi.databinding.ActivityAppointmentLoginBinding
import com.alletia.mobappi.datamanager.getDateCheckPhone
import com.alletia.mobappi.datamanager.getGetDateConfig
import com.alletia.mobappi.datamanager.model.weather.GetDateConfig
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.string
import com.alletia.skotlinextensions.visible

class AppointmentRootFragment(
    internal val moduleId: Int,
    internal val moduleTitle: String
) : MobappiFragment(R.layout.activity_appointment_login) {

    /**
     * Tells the first onResume, which follows onViewCreated's own routing, apart from later
     * resumes after returning from another screen.
     */
    private var firstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b: ActivityAppointmentLoginBinding = ActivityAppointmentLoginBinding.bind(view)

        toolbar(b.fragmentToolbar, moduleTitle)

        // The callback has three outcomes: an error, a success with a response, and a success with
        // a null response, which is handled the same way as an error.
        getGetDateConfig(moduleId) { err, strMsg, resp ->
            if (err) {
                // Loading is hidden before the dialog, so the screen behind it is not left showing
                // the spinner.
                hideLoading(b)

                AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(strMsg)
                    .positive(R.string.ok) {
                        // Pressing OK closes the screen, because the module cannot be used without
                        // its config.
                        finish()
                    }
                    .show()
            } else if (resp != null) {
                // The config is stored before the login check, so it is set on both the logged-in
                // path and the form path.
                MPreferences.getDateConfig = GetDateConfig(resp.strTimetable, resp.hasCategories)

                if (MPreferences.isLoggedIn()) {
                    getMainActivity {
                        // In side-menu mode the list replaces this fragment inside MenuActivity;
                        // otherwise the list is started as its own activity and the host activity
                        // is closed.
                        if (menuConfig.isSideMenu) {
                            (getMainActivity() as? MenuActivity)?.openFragment(
                                AppointmentListFragment(moduleId, MPreferences.userId)
                            )
                        } else {
                            // A negative request code means no result is delivered back, so this
                            // works like a plain startActivity call.
                            it.startActivityForResult(
                                Intent(it, AppointmentListActivity::class.java).apply {
                                    putExtra("itemId", moduleId)
                                    putExtra("idUser", MPreferences.userId)
                                },
                                -1,
                                null
                            )
                            // Zero animations make the switch instant, and finishing the host
                            // keeps the login screen off the back stack.
                            it.overridePendingTransition(0, 0)
                            it.finish()
                        }
                    }
                } else {
                    // The form widgets become visible only here, after the config has loaded and
                    // the user is not logged in.
                    hideLoading(b)
                }
            } else {
                hideLoading(b)

                AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(strMsg)
                    .positive(R.string.ok) {
                        finish()
                    }
                    .show()
            }
        }

        // The keyboard action and the button run the same check, and the editor handler returns
        // true so the action counts as handled.
        b.run {
            user.setOnEditorAction {
                checkPhone(b)
                true
            }

            nextStep.setOnClickListener {
                checkPhone(b)
            }
        }
    }

    /**
     * Turns the loading state into the visible form by hiding the spinner and showing every input
     * and label.
     */
    internal fun hideLoading(binding: ActivityAppointmentLoginBinding) {
        binding.run {
            loading.gone()
            calendarImage.visible()
            welcomeLabel.visible()
            phoneLabel.visible()
            cardInput.visible()
            description.visible()
            nextStep.visible()
        }
    }

    /**
     * Sends the typed phone number to the server and opens the PIN or registration activity based
     * on the reply.
     */
    private fun checkPhone(b: ActivityAppointmentLoginBinding) {
        amagarTeclat()

        // A field holding only whitespace counts as empty and gets the empty-input dialog instead
        // of a request.
        if (b.user.string.isNotBlank()) {
            b.nextStep.text = ""
            b.phoneCheckLoading.visible()

            getDateCheckPhone(moduleId, b.user.string) { err, strMsg, resp ->
                b.phoneCheckLoading.gone()
                b.nextStep.text = getString(R.string.appointment_login_entrar)

                if (err) {
                    AlertDialog.Builder(mContext, R.style.MobappiDialog)
                        .setMessage(strMsg)
                        .positive(R.string.ok)
                        .show()
                } else {
                    getMainActivity {
                        // A response with idUser above zero is a known user. A null response, or
                        // an idUser of 0 or less, leads to registration.
                        if (resp != null && resp.idUser > 0) {
                            it.startActivityForResult(
                                Intent(it, AppointmentPinActivity::class.java).apply {
                                    putExtra("itemId", moduleId)
                                    putExtra("title", moduleTitle)
                                    putExtra("idUser", resp.idUser)
                                },
                                -1,
                                null
                            )
                            it.overridePendingTransition(0, 0)
                        } else {
                            it.startActivityForResult(
                                Intent(it, AppointmentRegisterActivity::class.java).apply {
                                    putExtra("itemId", moduleId)
                                    putExtra("title", moduleTitle)
                                    // The phone is read from the field again at response time, so
                                    // any edit made during the request is what gets passed on.
                                    putExtra("phoneUser", b.user.string)
                                },
                                -1,
                                null
                            )
                            it.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
        } else {
            AlertDialog.Builder(mContext, R.style.MobappiDialog)
                .setMessage(getString(R.string.appointment_login_empty_input))
                .positive(R.string.ok)
                .show()
        }
    }

    /**
     * Re-routes after a return from the PIN or registration screen, once those screens have logged
     * the user in.
     */
    override fun onResume() {
        super.onResume()

        // The first resume only clears the flag, because onViewCreated's config callback already
        // routes the initial load.
        if (firstLoad) {
            firstLoad = false
        } else {
            if (MPreferences.isLoggedIn()) {
                if (menuConfig.isSideMenu) {
                    (getMainActivity() as? MenuActivity)?.openFragment(
                        AppointmentListFragment(moduleId, MPreferences.userId)
                    )
                } else {
                    // Outside side-menu mode the host activity is just finished here, and no list
                    // activity is started.
                    getMainActivity {
                        it.finish()
                    }
                }
            }
        }
    }

}
