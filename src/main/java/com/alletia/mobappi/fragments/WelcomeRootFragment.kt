/*
 * Shows the welcome screen of a game and starts it once the needed permissions are held. The start
 * button is styled first. A game config is then read from assets, and the background image and
 * welcome text are filled in. When a step has been saved, the button label changes to resume.
 * Tapping the button opens the clue screen at that step once location and camera access are
 * granted, then finishes the host activity.
 */
package com.alletia.mobappi.fragments

import android.Manifest
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.game.ClueActivity
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.hasPermissions
import com.alletia.skotlinextensions.getJsonFromAssets
import com.alletia.skotlinextensions.onClick
import com.alletia.stoppodroid.game.GameConfig

class WelcomeRootFragment() : MobappiFragment(R.layout.activity_welcome) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar(view.findViewById(R.id.fragmentToolbar))
        createNextButton()
        // The asset path gets the country code as a prefix when one is set, e.g. code "it" gives
        // "it-jsons/game_config.json"; an empty code keeps the plain path.
        var path = "jsons/game_config.json"
        val countryCode = getString(R.string.country_code)
        if (countryCode.isNotEmpty()) {
            path = "$countryCode-$path"
        }
        // The parsed config is the receiver of this block, and only its welcome message is read
        // from it.
        with(view.context.getJsonFromAssets(path, GameConfig::class.java)) {
            // The first name in the background string array is looked up as a drawable resource in
            // the app package to get its id.
            val image = view.context.resources.getIdentifier(view.context.resources.getStringArray(R.array.background)[0], "drawable", MobappiApplication.app.packageName)
            requireView().findViewById<ImageView>(R.id.image).setImageDrawable(view.context.resources.getDrawable(image, null))
            requireView().findViewById<TextView>(R.id.text).text = this!!.strWelcomeMsg
            // The step is read once here, so the click handler opens the step saved when the view
            // was created, not one saved later.
            val gameStep = MPreferences.gameSavedStep
            // A step above 1 means a game is under way and the label reads resume; 0 or 1 keeps
            // the layout's label.
            if (gameStep > 1) {
                requireView().findViewById<Button>(R.id.start).text = getString(R.string.game_resume)
            }
            requireView().findViewById<Button>(R.id.start).onClick {
                getMainActivity {
                    // Both location and camera must be granted; if they already are, the clue
                    // screen opens at once.
                    if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)) {

                        ClueActivity.open(mContext, gameStep)
                        finish()

                    } else {
                        // Only the granted case is handled here, so after a refusal the user stays
                        // on this screen.
                        askForPermissions(arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA), object : SFragmentActivity.SimplePermissionListener {
                            override fun onPermissionsGranted() {
                                // The label is needed because inside the anonymous listener, this
                                // refers to the listener and not the activity.
                                ClueActivity.open(this@getMainActivity.mContext, gameStep)
                                this@getMainActivity.finish()
                            }
                        })
                    }
                }
            }
        }
    }



    private fun createNextButton() {
        val backgroundNormal = GradientDrawable()
        backgroundNormal.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        backgroundNormal.cornerRadius = SFragmentActivity.dpToPx(mContext, 32).toFloat()

        val backgroundDisabled = GradientDrawable()
        backgroundDisabled.setColor(ContextCompat.getColor(mContext, R.color.button_selected))
        backgroundDisabled.cornerRadius = SFragmentActivity.dpToPx(mContext, 32).toFloat()

        val myList = StateListDrawable()
        // When the drawable leaves a state, the old background fades out over 250 ms.
        myList.setExitFadeDuration(250)
        // A state list uses the first entry that matches, and the empty state set matches
        // everything, so the pressed entry must be added before it.
        myList.addState(intArrayOf(android.R.attr.state_pressed), backgroundDisabled)
        myList.addState(intArrayOf(), backgroundNormal)

        requireView().findViewById<Button>(R.id.start).background = myList
    }
}
