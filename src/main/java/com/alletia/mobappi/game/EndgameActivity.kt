/*
 * Shows the end-of-game screen and sends the player on to either the welcome screen or
 * SorteigActivity. onCreate styles both buttons, reads the thanks message from a game config
 * parsed lazily from an assets JSON, and stores step 1 as the saved game step. Each button starts
 * its target activity and then finishes this one. The toolbar home action goes through the exit
 * button, so both take the same path.
 */
package com.alletia.mobappi.game

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.alletia.mobappi.R
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.getJsonFromAssets
import com.alletia.skotlinextensions.onClick
import com.alletia.stoppodroid.game.GameConfig
import kotlinx.android.synthetic.main.activity_endgame.*

class EndgameActivity : MobappiActivity() {

    val config : GameConfig? by lazy {
        val countryCode : String = getString(R.string.country_code)
        val filename =
            if (countryCode.isNotEmpty()) "$countryCode-jsons/game_config.json" else "jsons/game_config.json"
        getJsonFromAssets(
            this,
            filename,
            GameConfig::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_endgame)
        createExitButton()
        createSorteigButton()

        message.text = config!!.strThanksMsg
        // The saved step is written as soon as the screen is created, before either button is
        // pressed.
        MPreferences.setGameSavedStep(1)

        exitButton.onClick {
            // Finishing keeps this screen off the back stack, so back from the next screen does
            // not return here.
            startActivity(WelcomeActivity::class.java)
            finish()
        }

        sorteigButton.onClick {
            startActivity(SorteigActivity::class.java)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both the framework home id and the app's own home id are handled. performClick runs
            // the exit button's handler, so up navigation behaves exactly like pressing exit.
            android.R.id.home, R.id.home -> {
                exitButton.performClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun createExitButton() {
        /* estat sense premer */
        val gdNormal = GradientDrawable()
        // Context.getColor(int) exists only from API 23 (M), so older devices resolve the color
        // through the color helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gdNormal.setColor(getColor(R.color.colorPrimary))
        } else{
            gdNormal.setColor(color(this, R.color.colorPrimary))
        }
        // The 32 dp radius is converted to pixels so the rounded corners look the same at every
        // screen density.
        gdNormal.cornerRadius = dpToPx(mContext, 32).toFloat()
        /* estat prement */
        val gdPressed = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gdPressed.setColor(getColor(R.color.button_selected))
        } else{
            gdPressed.setColor(color(this, R.color.button_selected))
        }
        gdPressed.cornerRadius = dpToPx(mContext, 32).toFloat()
        /* fons estat selector */
        val sld = StateListDrawable()
        // When the press is released, the pressed background fades out over 250 ms.
        sld.setExitFadeDuration(250)
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added last or the pressed background would never appear.
        sld.addState(intArrayOf(android.R.attr.state_pressed), gdPressed)
        sld.addState(intArrayOf(), gdNormal)
        exitButton.background = sld
    }

    // This builds the same rounded selector as the exit button, but the pressed color is
    // colorPrimaryDark.
    fun createSorteigButton() {
        /* estat sense premer */
        val gdNormal = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gdNormal.setColor(getColor(R.color.colorPrimary))
        } else{
            gdNormal.setColor(color(this, R.color.colorPrimary))
        }
        gdNormal.cornerRadius = dpToPx(mContext, 32).toFloat()
        /* estat prement */
        val gdPressed = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gdPressed.setColor(getColor(R.color.colorPrimaryDark))
        } else{
            gdPressed.setColor(color(this, R.color.colorPrimaryDark))
        }
        gdPressed.cornerRadius = dpToPx(mContext, 32).toFloat()
        /* fons estat selector */
        val sld = StateListDrawable()
        sld.setExitFadeDuration(250)
        sld.addState(intArrayOf(android.R.attr.state_pressed), gdPressed)
        sld.addState(intArrayOf(), gdNormal)
        sorteigButton.background = sld
    }
}
