/*
 * Shows a radio player screen. It tints the status bar, progress bar and volume bar, then starts
 * with only the progress bar visible. setupViews asks RadioPlayer on a background coroutine
 * whether playback works. If it does, the volume bar and play button are wired to the player and
 * revealed on the main thread. If not, the progress bar is swapped for an error label. While the
 * fragment is resumed, each player callback re-runs setupViews, and pausing removes that listener.
 */
package com.alletia.mobappi.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.mobappi.objects.RadioPlayer
import com.alletia.sbaseobjects.views.SProgressBar
import com.alletia.skotlinextensions.anima
import com.alletia.skotlinextensions.clearTask
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.setListener
import com.alletia.skotlinextensions.setStatusbarColor
import com.alletia.skotlinextensions.visible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RadioRootFragment: MobappiFragment(R.layout.activity_radio) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logged span covers the setup done here, but not the background work that setupViews
        // launches.
        val timeToCreate = System.currentTimeMillis()

        toolbar(
            view.findViewById<Toolbar>(R.id.fragmentToolbar)
        )

        val color = ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimaryDark)
        getMainActivity {
            setStatusbarColor(color)
        }

        view.findViewById<SProgressBar>(R.id.progress).setProgressColor(color)

        view.findViewById<SeekBar>(R.id.volume).apply {
            // mutate gives this bar its own drawable state, so the colour filter does not tint
            // other views that use the same drawable resource.
            val tintedDrawable = progressDrawable.mutate()
            tintedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            progressDrawable = tintedDrawable
        }

        view.findViewById<TextView>(R.id.radio_title).text = "Emissora Demo"
        view.findViewById<TextView>(R.id.radio_subtitle).text = "90.0 FM"
        // The controls stay hidden behind the progress bar until setupViews learns whether the
        // player works.
        view.findViewById<SeekBar>(R.id.volume).gone()
        view.findViewById<ImageButton>(R.id.play).gone()
        view.findViewById<SProgressBar>(R.id.progress).visible()

        setupViews()
        dlog("Time for onCreate: ${System.currentTimeMillis() - timeToCreate}ms", tag = "RadioActivity")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The status bar is coloured as soon as the fragment attaches, before its view exists;
        // onViewCreated applies the same colour again.
        getMainActivity {
            setStatusbarColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
        }
    }

    /**
     * Runs on GlobalScope, so it is not cancelled with the fragment; it works on the view it finds
     * when it starts and does nothing if the view has been destroyed by then. Returns the Job so
     * a caller can wait on or cancel it.
     */
    fun setupViews(): Job = GlobalScope.launch {
        val view = view ?: return@launch
        val timeToPrepare = System.currentTimeMillis()
        val radioPlayer = RadioPlayer

        // Player queries stay on this background coroutine, while every view change in either
        // branch runs in a child launch on the main thread.
        if (radioPlayer.isWorking()) {
            view.findViewById<SeekBar>(R.id.volume).setListener(onChange = {
                radioPlayer.setVolume(it)
            })

            view.findViewById<ImageButton>(R.id.play).setOnClickListener {
                // toggle's result is taken as the new playing state: true shows the pause icon and
                // false the play icon.
                val isNewlyPlaying = radioPlayer.toggle()

                view.findViewById<ImageButton>(R.id.play).setImageResource(
                    if (isNewlyPlaying) R.drawable.radio_pause else R.drawable.radio_play
                )
            }

            // These values are read off the main thread and captured, so the main-thread block
            // below only applies them.
            val volume = radioPlayer.getVolume()
            val isPlaying = radioPlayer.isPlaying()

            // As a child of the outer coroutine, this block keeps the returned Job from completing
            // until it has run.
            launch(Dispatchers.Main) {
                view.findViewById<SeekBar>(R.id.volume).progress = volume
                view.findViewById<ImageButton>(R.id.play).setImageResource(
                    if (isPlaying) R.drawable.radio_pause else R.drawable.radio_play
                )

                // Reveal the controls only while one of them is still hidden
                if (view.findViewById<SeekBar>(R.id.volume).isGone ||
                            view.findViewById<ImageButton>(R.id.play).isGone) {
                    view.findViewById<ConstraintLayout>(R.id.constraint).anima()

                    view.findViewById<SeekBar>(R.id.volume).visible()
                    view.findViewById<ImageButton>(R.id.play).visible()
                    view.findViewById<TextView>(R.id.errorLabel).gone()

                    view.findViewById<SProgressBar>(R.id.progress).gone()
                }
            }
        } else {
            // Only the progress bar and error label change here; the volume bar and play button
            // keep whatever visibility they already had.
            launch(Dispatchers.Main) {
                view.findViewById<ConstraintLayout>(R.id.constraint).anima()

                view.findViewById<SProgressBar>(R.id.progress).gone()
                view.findViewById<TextView>(R.id.errorLabel).visible()
            }
        }

        // This is logged right after the child launches are queued, so the time leaves out the
        // main-thread updates.
        dlog("Time for setupViews: ${System.currentTimeMillis() - timeToPrepare}ms", tag = "RadioActivity")
    }

    override fun onResume() {
        super.onResume()

        // Registration happens on a plain thread, and the callback re-runs setupViews so the
        // controls follow later player changes. A pause that came before the registration is
        // undone here.
        Thread {
            RadioPlayer.registerListener { setupViews() }
            if (!isResumed) RadioPlayer.unregisterListener()
        }.start()
    }

    override fun onPause() {
        super.onPause()

        // This pairs with the registration in onResume, so no player callback re-runs setupViews
        // while the fragment is paused.
        RadioPlayer.unregisterListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home, R.id.home -> {
                getMainActivity {
                    // As task root there is no screen to return to, so this activity finishes and
                    // starts MenuActivity with clearTask applied to its intent; otherwise it acts
                    // as back.
                    if (isTaskRoot) {
                        finish()
                        startActivityForResult(Intent(this, MenuActivity::class.java).apply {
                            clearTask()
                        }, Activity.RESULT_OK)
                    } else {
                        onBackPressed()
                    }
                }

                // true marks the home item as handled; any other item returns false.
                return true
            }
        }
        return false
    }
}
