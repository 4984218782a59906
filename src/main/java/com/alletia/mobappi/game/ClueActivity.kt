/*
 * Runs one step of a location-based clue hunt. It reads the clue list from a JSON asset, shows the
 * current clue's text, images and distance band, and saves the step to preferences. While the
 * screen is resumed, location fixes are measured against the clue's coordinates and mapped to one
 * of five bands by drawDistance, which vibrates and plays a sound when the band changes. The scan
 * button opens ScanActivity for the clue. A RESULT_OK reply moves to the next clue, or opens
 * EndgameActivity after the last one. The last fix, clue position, band and sound player are
 * top-level variables, so they carry over between instances.
 */
package com.alletia.mobappi.game

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.getJsonFromAssets
import com.alletia.skotlinextensions.hasPermissions
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.scale
import com.alletia.skotlinextensions.visible
import com.alletia.stoppodroid.game.GameConfig

class ClueActivity : MobappiActivity(), LocationListener {

    /**
     * One-based index into config.clues, so every lookup subtracts one; onCreate replaces the
     * initial 1 with the step from the launching intent.
     */
    private var currentStep = 1

    private lateinit var radar: ValueAnimator

    /**
     * Lazy, so the service is fetched on first use in onResume or onPause, after the activity is
     * set up.
     */
    private val locationManager: LocationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the scan screen's reply.
         */
        const val REQUEST_QR = 323
        const val STEP_KEY = "step"

        /**
         * Launching the activity any other way without extras makes onCreate throw at the non-null
         * assertion on extras.
         */
        fun open(context: Context, step: Int) {
            val i = Intent(context, ClueActivity::class.java)
            i.putExtra(STEP_KEY, step)
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clue)

        // This only sets the button background; loadContent attaches the click handler, which
        // needs currentStep read first.
        createScanButton()
        currentStep = intent.extras!!.getInt(ClueActivity.STEP_KEY)
        loadContent()
        // Replaces the image and text that loadContent's drawDistance just drew from lastLocation
        // with the farthest band, while rangeLevel keeps the value drawDistance set.
        findViewById<ImageView>(R.id.range).visible()
        findViewById<ImageView>(R.id.range).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.molt_lluny))
        findViewById<TextView>(R.id.textRange).text = getString(R.string.game_distance_far)

        // The radar card pulses from scale 1.0 to 1.3 while alpha falls from 1.2 to 0, e.g. at
        // 1.15 the alpha is 0.6. Restarting in doOnEnd with a 500 ms delay makes the pulse loop
        // until onDestroy cancels it.
        radar = ValueAnimator.ofFloat(1.0f, 1.3f).apply {
            duration = 1250
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                findViewById<CardView>(R.id.cardRadar).scale(it.animatedValue as Float)
                findViewById<CardView>(R.id.cardRadar).alpha = (1.3f - it.animatedValue as Float) * 4
            }
            doOnEnd {
                startDelay = 500
                start()
            }
            start()
        }

        // The shared player is replaced, so the one an earlier clue screen created is released.
        player?.release()
        player = MediaPlayer.create(mContext, R.raw.range_changed);
    }

    /**
     * With country code "es" this reads es-jsons/game_config.json, and with an empty code it reads
     * jsons/game_config.json; the asset is read once per instance, and every use asserts non-null.
     */
    val config: GameConfig? by lazy {
        val countryCode = getString(R.string.country_code)
        val filename = (if (countryCode.isNotEmpty()) "$countryCode-" else "") + "jsons/game_config.json"
        getJsonFromAssets(filename, GameConfig::class.java)
    }

    /**
     * Runs at start and after each successful scan, storing the step so an exit that saves can
     * resume here.
     */
    private fun loadContent() {

        MPreferences.setGameSavedStep(currentStep)

        // clueLocation is shared with onLocationChanged; setting it here lets a distance be drawn
        // at once from lastLocation, which is the previous fix or 0,0 in a fresh process.
        clueLocation.latitude = config!!.clues[currentStep - 1].lat
        clueLocation.longitude = config!!.clues[currentStep - 1].lon

        val distance = (lastLocation).distanceTo(clueLocation)
        drawDistance(distance)

        if (currentStep == 1) {
            supportActionBar?.title = getString(R.string.game_start)
        } else {
            supportActionBar?.title = String.format("%dª pista", currentStep)
        }

        val res = mContext.resources
        // Backgrounds are indexed by the step itself and progress images by step minus one, so
        // step 2 uses background entry 2 and progress entry 1; the background array needs one more
        // entry than there are steps.
        val resourceId = res.getIdentifier(res.getStringArray(R.array.background)[currentStep], "drawable", packageName)
        findViewById<ImageView>(R.id.image).setImageDrawable(ResourcesCompat.getDrawable(res, resourceId, null))
        val progressId = res.getIdentifier(res.getStringArray(R.array.steps_game)[currentStep - 1], "drawable", packageName)
        findViewById<ImageView>(R.id.progress).setImageDrawable(ResourcesCompat.getDrawable(res, progressId, null))

        // Cargar descripción
        findViewById<TextView>(R.id.clueDescription).text = config!!.clues[currentStep - 1].strDesc
        // Configurar botón
        findViewById<Button>(R.id.scanButton).onClick {
            if (currentStep <= res.getStringArray(R.array.steps_game).size) {
                val i = Intent(mContext, ScanActivity::class.java)
                i.putExtra("clue", config!!.clues[currentStep - 1])
                startActivityForResult(i, REQUEST_QR)
            }
        }
    }

    /**
     * Exit-and-save keeps the step loadContent stored, plain exit resets the saved step to 1, and
     * cancel only closes the dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(mContext)
            .setTitle(R.string.game_exit_alert_title)
            .positive(R.string.game_exit_and_save) {
                finish()
            }
            .neutral(R.string.game_cancel)
            .negative(R.string.game_exit) {
                MPreferences.setGameSavedStep(1)
                finish()
            }.show()
    }

    /**
     * StateListDrawable picks the first matching state, and the empty state set matches
     * everything, so the pressed shape must be added first. Both shapes use a 32 dp corner radius.
     */
    private fun createScanButton() {

        val shapeStart = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shapeStart.setColor(getColor(R.color.colorPrimary))
        } else {
            shapeStart.setColor(color(R.color.colorPrimary))
        }
        shapeStart.cornerRadius = dpToPx(mContext, 32).toFloat()

        val shapeSelected = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shapeSelected.setColor(getColor(R.color.button_selected))
        } else {
            shapeSelected.setColor(color(R.color.button_selected))
        }
        shapeSelected.cornerRadius = dpToPx(mContext, 32).toFloat()

        val states = StateListDrawable()
        states.setExitFadeDuration(250)
        states.addState(intArrayOf(android.R.attr.state_pressed), shapeSelected)
        states.addState(intArrayOf(), shapeStart)

        findViewById<Button>(R.id.scanButton).background = states
    }

    /**
     * Without fine-location permission no updates are requested, and the band stays as drawn at
     * load. Fixes come at most every 5000 ms with no minimum distance, on the main looper so
     * drawDistance can touch views.
     */
    private fun setupLocationManager() {

        if (hasPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            val location = Location("")
            location.latitude = config!!.clues[currentStep - 1].lat
            location.longitude = config!!.clues[currentStep - 1].lon

            val criteria = Criteria()
            criteria.accuracy = Criteria.ACCURACY_FINE
            locationManager.requestLocationUpdates(5000, 0F, criteria, this, mainLooper)
        }
    }

    /**
     * Updates start in onResume and are removed in onPause, so a pause and resume with no stop in
     * between turns them on again.
     */
    override fun onResume() {
        setupLocationManager()
        super.onResume()
    }

    override fun onPause() {
        locationManager.removeUpdates(this)
        super.onPause()
    }

    override fun onDestroy() {
        // The listeners go first, or the cancel's end would start the pulse again.
        radar.removeAllListeners()
        radar.cancel()
        super.onDestroy()
    }

    /**
     * Stores the fix in lastLocation, so the next clue's loadContent measures from it.
     */
    override fun onLocationChanged(location: Location) {
        clueLocation.latitude = config!!.clues[currentStep - 1].lat
        clueLocation.longitude = config!!.clues[currentStep - 1].lon
        val distance: Float = location.distanceTo(clueLocation)
        lastLocation = location
        drawDistance(distance)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) { }

    override fun onProviderDisabled(provider: String) { }

    /**
     * Bands have exclusive lower bounds: over 350 m is level 5, 150 to 350 is 4, 50 to 150 is 3,
     * 10 to 50 is 2, and anything else is 1. For example, 120 m fails the first two tests and
     * gives level 3, and a NaN distance fails every test and gives level 1.
     */
    private fun drawDistance(distance: Float) {
        findViewById<ImageView>(R.id.range).visible()
        val prevLevel = rangeLevel
        if (distance > 350) {
            findViewById<ImageView>(R.id.range).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.molt_lluny))
            findViewById<TextView>(R.id.textRange).text = getString(R.string.game_distance_far)
            rangeLevel = 5
        } else if (distance <= 350 && distance > 150) {
            findViewById<ImageView>(R.id.range).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.lluny))
            findViewById<TextView>(R.id.textRange).text = getString(R.string.game_distance_approximate)
            rangeLevel = 4
        } else if (distance <= 150 && distance > 50) {
            findViewById<ImageView>(R.id.range).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.normal))
            findViewById<TextView>(R.id.textRange).text = getString(R.string.game_distance_close)
            rangeLevel = 3
        } else if (distance <= 50 && distance > 10) {
            findViewById<ImageView>(R.id.range).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a_prop))
            findViewById<TextView>(R.id.textRange).text = getString(R.string.game_distance_next_to)
            rangeLevel = 2
        } else {
            findViewById<ImageView>(R.id.range).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.molt_a_prop))
            findViewById<TextView>(R.id.textRange).text = getString(R.string.game_distance_found)
            rangeLevel = 1
        }

        // rangeLevel is top-level and starts at 0, so the first draw in a process always signals.
        // It persists across instances, so a new screen whose first band equals the last one stays
        // silent.
        if (rangeLevel != prevLevel) {
            if ((getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).hasVibrator()) {
                // API 26 and later use VibrationEffect and older versions use the millisecond
                // overload; both vibrate for 250 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE))
                else
                    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(250)
            }
            // The safe call skips the sound when MediaPlayer.create returned null.
            player?.start()
        }
    }

    /**
     * Only a RESULT_OK reply to REQUEST_QR advances, and a cancelled scan keeps the step. With 5
     * clues, a scan at step 4 loads step 5, and a scan at step 5 opens EndgameActivity and
     * finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_QR && resultCode == RESULT_OK) {
            if (currentStep < config!!.clues.size) {
                currentStep++
                loadContent()
            } else {
                startActivity(EndgameActivity::class.java)
                finish()
            }
        }
    }
}
