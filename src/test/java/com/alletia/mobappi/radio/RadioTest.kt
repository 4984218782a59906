/*
 * Tests the community radio entry, with Robolectric's MediaPlayer shadow playing the stream for an
 * hour. Playback is started and stopped from the entry's own activity, from the notification's
 * button through RadioService, and from the side menu's fragment. Each time, the test checks the
 * button art, the player volume and the notifications. The @Before step registers the stream's
 * media info and records each created player's shadow in stream, so its volume can be read. The
 * last part checks that a late setupViews call on a detached fragment raises nothing.
 */
package com.alletia.mobappi.radio

import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.RadioActivity
import com.alletia.mobappi.fragments.RadioRootFragment
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.objects.ACTION_STOP
import com.alletia.mobappi.objects.RadioPlayer
import com.alletia.mobappi.objects.RadioService
import com.alletia.mobappi.tap
import com.alletia.mobappi.waitFor
import kotlinx.android.synthetic.main.activity_menu.sideList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class RadioTest {

    /**
     * Shadow of the most recently created MediaPlayer; null until the app creates one.
     */
    private var stream: ShadowMediaPlayer? = null

    @Before
    fun stream() {
        // The stream is the host's part: Robolectric's MediaPlayer shadow plays it, for an hour.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://radio.cdnmedia.tv/radio/8010/radiollanca"),
            ShadowMediaPlayer.MediaInfo(3_600_000, 0))
        ShadowMediaPlayer.setCreateListener { _, shadow -> stream = shadow }
    }

    /**
     * The resource the button's image drawable was created from, which tells play art from pause
     * art.
     */
    private fun art(button: ImageButton) = shadowOf(button.drawable).createdFromResId

    @Test
    fun playsAndStopsWithItsArtVolumeAndNotificationInBothMenuModes() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val radio = nextActivity<RadioActivity>(launchMenu().also { tap(it.window.decorView, "Community Radio") })
        val play = radio.findViewById<ImageButton>(R.id.play)
        waitFor("the controls") { play.visibility == View.VISIBLE }
        assertEquals(R.drawable.radio_play, art(play))
        play.performClick()
        idleFor(200)
        assertTrue(RadioPlayer.isPlaying())
        assertEquals(R.drawable.radio_pause, art(play))
        // Progress 40 must reach the player as a left volume of 0.4f, within 0.001.
        radio.findViewById<SeekBar>(R.id.volume).progress = 40
        assertEquals(0.4f, stream!!.leftVolume, 0.001f)

        // While playing, the notification: its body opens the radio, its button stops it through the service.
        val notification = notifications.allNotifications.single()
        assertEquals("radio", notification.channelId)
        assertEquals(RadioActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Inflates the notification's remote view into a throwaway FrameLayout, so its play button
        // can be clicked like an ordinary view.
        notification.contentView.apply(app, FrameLayout(app)).findViewById<View>(R.id.play).performClick()
        val stop = shadowOf(app).nextStartedService
        assertEquals(ACTION_STOP, stop.action)
        // Robolectric does not run a started service, so the test builds RadioService and delivers
        // the captured stop intent itself.
        Robolectric.buildIntentService(RadioService::class.java, stop).create().startCommand(0, 1)
        waitFor("the radio stopped") { !RadioPlayer.isPlaying() }
        waitFor("the play art") { art(play) == R.drawable.radio_play }
        // After stopping, the notification remains but is no longer ongoing.
        assertFalse(notifications.allNotifications.single().flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)

        // In the side menu: the same player, stopped by its button with the notification removed.
        val menu = launchMenu(side = true)
        tap(menu.window.decorView, "Community Radio")
        // single() asserts that the side menu holds exactly one radio fragment.
        val sideRadio = menu.supportFragmentManager.fragments.filterIsInstance<RadioRootFragment>().single()
        val sidePlay = sideRadio.requireView().findViewById<ImageButton>(R.id.play)
        waitFor("the side controls") { sidePlay.visibility == View.VISIBLE }
        sidePlay.performClick()
        waitFor("the radio playing") { RadioPlayer.isPlaying() && art(sidePlay) == R.drawable.radio_pause }
        sidePlay.performClick()
        idleFor(200)
        assertFalse(RadioPlayer.isPlaying())
        assertEquals(R.drawable.radio_play, art(sidePlay))
        assertTrue(notifications.allNotifications.isEmpty())

        // Left for another entry, a late refresh of the radio's controls finds no view and does nothing.
        tap(menu.sideList, "News")
        // Waits until the fragment's view is gone, so the refresh below runs with no view to
        // update.
        waitFor("the radio left") { sideRadio.view == null }
        val crashes = mutableListOf<Throwable>()
        val host = Thread.getDefaultUncaughtExceptionHandler()
        // Failures on other threads would reach the default handler, so it is swapped for one that
        // records them and is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } }
        try {
            // join waits for the refresh job to finish; the idle then flushes any main-looper work
            // it posted.
            runBlocking { sideRadio.setupViews().join() }
            idleFor(200)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
