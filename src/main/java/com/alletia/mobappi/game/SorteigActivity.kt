/*
 * Contest entry screen: it gives the submit button a pressed-state background, checks that name,
 * mail and phone are filled and the conditions switch is on, and then passes the three fields to
 * sendContest. The sendContest callback shows either a success or an error SorteigDialog. On
 * success, a main-thread timer opens WelcomeActivity four seconds later. The conditions text gets
 * a tappable span, which reacts only because the TextView is given LinkMovementMethod.
 */
package com.alletia.mobappi.game

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.isEmpty
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toast
import com.alletia.stoppodroid.game.SorteigDialog
import com.alletia.stoppodroid.game.sendContest
import kotlinx.android.synthetic.main.activity_sorteig.*

class SorteigActivity : MobappiActivity() {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sorteig)

        createButton()

        participa.onClick {
            // Every check runs even after an earlier one fails, so all empty fields show their
            // error at once; the flag only gates submission.
            var error = false
            if (nameEditText.isEmpty()) {
                error = true
                nameEditText.error = getString(R.string.game_required_field)
            }
            if (mailEditText.isEmpty()) {
                error = true
                mailEditText.error = getString(R.string.game_required_field)
            }
            if (phoneEditText.isEmpty()) {
                error = true
                phoneEditText.error = getString(R.string.game_required_field)
            }
            // An unchecked conditions switch is reported in a dialog rather than as an error on a
            // field.
            if (!switchConditions.isChecked) {
                error = true
                AlertDialog.Builder(mContext)
                        .setMessage(getString(R.string.game_conditions_error))
                        .positive(R.string.game_sorteig_ok)
                        .show()
            }
            if (!error) {
                val name = nameEditText.text.toString()
                val mail = mailEditText.text.toString()
                val phone = phoneEditText.text.toString()
                // The lambda's error parameter shadows the local flag; here true means the send
                // failed.
                sendContest(name, mail, phone, {
                    error: Boolean ->
                    if (!error) {
                        SorteigDialog.newInstance(
                                R.drawable.gracies,
                                getString(R.string.game_sorteig_enviat_title),
                                getString(R.string.game_sorteig_enviat_msg)
                        ).show(supportFragmentManager, "Sorteig Dialog")

                        // Handler(mainLooper) runs the jump on the UI thread, and the 4000 ms
                        // delay keeps the thank-you dialog on screen before WelcomeActivity
                        // starts.
                        Handler(mainLooper).postDelayed({
                            startActivity(WelcomeActivity::class.java)
                        }, 4000)
                    } else {
                        SorteigDialog.newInstance(
                            R.drawable.error,
                            getString(R.string.game_sorteig_error_title),
                            getString(R.string.game_sorteig_error_msg)
                        ).show(supportFragmentManager, "Sorteig Dialog")
                    }
                })
            }
        }
        val text = getString(R.string.game_conditions)
        // Assumes game_conditions_span occurs inside game_conditions, and the span covers its
        // first occurrence; for example, text "Accept the terms" with span "terms" gives start 11
        // and end 16.
        val start = text.indexOf(getString(R.string.game_conditions_span))
        val end = start + getString(R.string.game_conditions_span).length
        val spannable = SpannableString(text)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@SorteigActivity.toast("Open conditions")
            }
        }
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        conditions.movementMethod = LinkMovementMethod.getInstance()
        conditions.text = spannable
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    private fun createButton() {
        // normal abans de apretarlo
        val btn = GradientDrawable()
        // Context.getColor(int) exists only from API 23, so older devices go through the color
        // extension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btn.setColor(getColor(R.color.colorPrimary))
        } else {
            btn.setColor(this.color(R.color.colorPrimary))
        }
        // The 32 dp radius is converted to pixels so the rounding looks the same at every screen
        // density.
        btn.cornerRadius = dpToPx(mContext, 32).toFloat()

        // apretat
        val btnPress = GradientDrawable()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btnPress.setColor(getColor(R.color.button_selected))
        } else {
            btnPress.setColor(this.color(R.color.button_selected))
        }
        btnPress.cornerRadius = dpToPx(mContext, 32).toFloat()

        // stateListDrawable
        val sld = StateListDrawable()
        // Leaving the pressed state fades back to the normal drawable over 250 ms.
        sld.setExitFadeDuration(250)
        // StateListDrawable picks the first entry that matches, so pressed must come before the
        // empty set, which matches any state.
        sld.addState(intArrayOf(android.R.attr.state_pressed), btnPress)
        sld.addState(intArrayOf(), btn)
        participa.background = sld
    }
}
