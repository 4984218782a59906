/*
 * Runs the treasure-hunt flow end to end under Robolectric: the welcome screen, the permission
 * prompt, clue screens that react to simulated GPS fixes, a QR scan screen fed decoded results by
 * hand, the end screen and the raffle form. The helpers openScan, scan and leaveScan must run in
 * that order. The first builds the scan screen from the clue's for-result intent, the second posts
 * a decode to the scanner, and the third hands the scan's result back to the clue. Progress lives
 * in MPreferences.gameSavedStep, which both tests read and set, and raffle entries are counted
 * through GameApi.entries.
 */
package com.alletia.mobappi.game

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Vibrator
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.alletia.mobappi.R
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.nextController
import com.alletia.mobappi.tap
import com.alletia.mobappi.visibleTexts
import com.alletia.mobappi.waitFor
import com.alletia.mobappi.texts
import com.alletia.mobappi.dialogWith
import com.alletia.standin.GameApi
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The qualifier fixes the simulated screen at 400 by 1000 dp for every test in this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class GameTest {

    /**
     * Both tests assert this exact text. The side-menu test also waits for it to know the welcome
     * has appeared inside the menu.
     */
    private val welcomeText = "Find the three hidden spots around the old town. Each clue leads to a QR code: scan it to get the next clue."

    @Before
    fun host() {
        // The clue's radar pulses for ever: frames come only as the test's clock goes on.
        ShadowChoreographer.setPaused(true)
        // The clue's sound is the host's part: Robolectric's MediaPlayer shadow plays it for a second.
        val app = RuntimeEnvironment.getApplication()
        // The URI is built as the app's android.resource source for the raw sound. MediaInfo gives
        // a 1000 ms duration and no preparation delay, so the clue's player can be prepared and
        // started under the shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.range_changed}"),
            ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    /** Opens the clue's scan screen; returns it with the intent it was started for result with. */
    private fun openScan(clue: ClueActivity): Pair<ScanActivity, Intent> {
        tap(clue.window.decorView, "Scan the QR code")
        // The request code must be REQUEST_QR, because leaveScan replies to this same request.
        val started = shadowOf(clue).nextStartedActivityForResult
        assertEquals(ClueActivity.REQUEST_QR, started.requestCode)
        // The scan screen is built from the exact intent the clue sent, so it gets the clue's
        // extras. The intent is also returned, because receiveResult matches the reply to it.
        return Robolectric.buildActivity(ScanActivity::class.java, started.intent).setup().get() to started.intent
    }

    /** The camera's part: its decoder hands the scanner view a QR code it read. */
    private fun ScanActivity.scan(text: String) {
        val view = findViewById<DecoratedBarcodeView>(R.id.cameraView).barcodeView
        // The scanner view's private resultHandler is read by reflection. Posting to it is the
        // path the camera decoder takes, so no camera is needed.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        // In Result the nulls are the raw bytes and the result points. The null in BarcodeResult
        // is the source image.
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
        // This lets the main looper deliver the message and the screen update its texts before the
        // caller asserts.
        idleFor(200)
    }

    /** Taps the scan screen's button and hands its result back to the clue; returns the result code. */
    private fun leaveScan(clue: ClueActivity, scan: Pair<ScanActivity, Intent>, button: String): Int {
        tap(scan.first.window.decorView, button)
        // The button must finish the scan screen, so that its result code is final when it is
        // read.
        assertTrue(scan.first.isFinishing)
        val code = shadowOf(scan.first).resultCode
        // Delivers that code and intent to the clue as the answer to openScan's request, as the
        // system would on return.
        shadowOf(clue).receiveResult(scan.second, code, shadowOf(scan.first).resultIntent)
        idleFor(200)
        return code
    }

    @Test
    fun welcomeAsksPermissionsCluesFollowTheDistanceAndTheRightQrAndTheStepIsKept() {
        val welcome = nextActivity<WelcomeActivity>(launchMenu().also { tap(it.window.decorView, "Treasure hunt") })
        assertTrue(welcome.texts().containsAll(listOf(welcomeText, "Start")))
        tap(welcome.window.decorView, "Start")
        val asked = shadowOf(welcome).lastRequestedPermission
        // Both permissions are asked in one request, location first and then camera.
        assertEquals(listOf(ACCESS_FINE_LOCATION, CAMERA), asked.requestedPermissions.toList())
        shadowOf(welcome.application).grantPermissions(ACCESS_FINE_LOCATION, CAMERA)
        // Granting in the shadow and then calling the callback by hand stands for the user
        // accepting the system prompt. The welcome then starts the first clue.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        val clueScreen = nextController<ClueActivity>(welcome)
        val clue = clueScreen.get().also { idleFor(300) }
        // The welcome finishes itself once the clue starts.
        assertTrue(welcome.isFinishing)
        assertEquals("First clue", clue.supportActionBar!!.title)
        // With no fix yet the clue shows the farthest band.
        assertTrue(clue.texts().containsAll(listOf("Where the bells ring over the main square.", "Very far")))

        // Some 20 m from the clue: the next band, with vibration and sound.
        idleFor(500)
        val vibrator = shadowOf(clue.getSystemService(Vibrator::class.java))
        // No vibration before any fix, so the buzz seen next comes from the band change.
        assertFalse(vibrator.isVibrating)
        shadowOf(clue.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.3645; longitude = 3.1538 })
        idleFor(100)
        assertTrue(clue.texts().contains("Very close"))
        assertTrue(vibrator.isVibrating)
        // player is read from the game package and must have been started by the band change.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player!!).state)
        // Kept so the test can later check it reached END.
        val firstSound = player

        // Paused and resumed without a stop, as under a prompt: some 110 m off shows the band after.
        clueScreen.pause().resume()
        shadowOf(clue.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.3653; longitude = 3.1538 })
        idleFor(100)
        assertTrue(clue.texts().contains("Getting close"))

        // This clue's code shows its item and moves on.
        val scan = openScan(clue)
        scan.first.scan("HUNT-1-BELLTOWER")
        assertTrue(scan.first.texts().containsAll(listOf("The bell", "You found the bell tower.", "Continue")))
        assertEquals(Activity.RESULT_OK, leaveScan(clue, scan, "Continue"))
        // The step is saved as soon as the right code is scanned, before the app is left.
        assertEquals("2ª pista", clue.supportActionBar!!.title)
        assertTrue(clue.texts().contains("Water has flowed here for two hundred years."))
        assertEquals(2, MPreferences.gameSavedStep)

        // Started again, the welcome resumes at the saved clue; leaving with "Exit" resets it.
        clue.finish()
        // A new welcome, built as a fresh launch, offers Resume because step 2 is saved.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get().also { idleFor(300) }
        tap(again.window.decorView, "Resume")
        val resumedScreen = nextController<ClueActivity>(again)
        val resumed = resumedScreen.get().also { idleFor(300) }
        assertTrue(resumed.texts().contains("Water has flowed here for two hundred years."))
        // The first clue's player has been released by the time the resumed clue shows.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstSound!!).state)
        resumed.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleFor(100)
        assertTrue(resumed.isFinishing)
        // The reset value is 1, the first clue's step, not 0.
        assertEquals(1, MPreferences.gameSavedStep)

        // Destroyed, the clue's radar pulses no more.
        resumedScreen.pause().stop().destroy()
        val radar = resumed.findViewById<CardView>(R.id.cardRadar)
        val scale = radar.scaleX
        // With the choreographer paused, frames come only as idleFor moves the clock. An unchanged
        // scale after 2 s means the animation was stopped on destroy.
        idleFor(2000)
        assertEquals(scale, radar.scaleX, 0f)
    }

    @Test
    fun lastClueEndsTheGameAndTheRaffleIsSentFromTheSideMenu() {
        // Granted up front, so Resume goes straight to a clue with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, CAMERA)
        // Step 3 makes Resume open the third clue.
        MPreferences.gameSavedStep = 3
        val menu = launchMenu(side = true)
        tap(menu.window.decorView, "Treasure hunt")
        waitFor("the welcome") { menu.texts().contains(welcomeText) }
        tap(menu.window.decorView, "Resume")
        val clue = nextActivity<ClueActivity>(menu)
        assertTrue(clue.texts().contains("Books wait behind the blue door."))

        // A wrong code shows the error and sends the player back to the same clue.
        val wrong = openScan(clue)
        wrong.first.scan("HUNT-1-BELLTOWER")
        assertTrue(wrong.first.texts().containsAll(listOf("Wrong code", "Back to the clue")))
        // A wrong code gives RESULT_CANCELED, and the saved step stays 3.
        assertEquals(Activity.RESULT_CANCELED, leaveScan(clue, wrong, "Back to the clue"))
        assertEquals(3, MPreferences.gameSavedStep)
        // A wrong code first, then this clue's: its item shows and the scan moves on.
        val right = openScan(clue)
        right.first.scan("HUNT-1-BELLTOWER")
        // One scan screen takes a second code after a wrong one, and the right code replaces the
        // error.
        right.first.scan("HUNT-3-LIBRARY")
        assertTrue(right.first.texts().containsAll(listOf("The book", "You found the library.", "Continue")))
        assertEquals(Activity.RESULT_OK, leaveScan(clue, right, "Continue"))

        val end = nextActivity<EndgameActivity>(clue)
        assertTrue(clue.isFinishing)
        assertTrue(end.texts().contains("You found every spot. Thank you for playing!"))
        // Finishing the last clue sets the step back to 1 and finishes the clue screen.
        assertEquals(1, MPreferences.gameSavedStep)
        tap(end.window.decorView, "Enter the raffle")
        val raffle = nextActivity<SorteigActivity>(end)

        // Nothing filled in: each field is marked, the conditions are asked for, nothing is sent.
        val sent = GameApi.entries.size
        tap(raffle.window.decorView, "Take part")
        // The phone field is marked Required field.
        assertEquals("Required field", raffle.findViewById<EditText>(R.id.phoneEditText).error)
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Accept the conditions to take part."))
        ShadowDialog.getLatestDialog().dismiss()
        idleFor(500)
        // After the dialog and 500 ms, still no entry.
        assertEquals(sent, GameApi.entries.size)

        raffle.findViewById<EditText>(R.id.nameEditText).setText("Anna Puig")
        raffle.findViewById<EditText>(R.id.mailEditText).setText("anna@example.org")
        raffle.findViewById<EditText>(R.id.phoneEditText).setText("600123456")
        raffle.findViewById<CheckBox>(R.id.switchConditions).isChecked = true
        tap(raffle.window.decorView, "Take part")
        // Waits for the confirmation dialog before the recorded entry is checked.
        dialogWith("Entry sent")
        // The device speaks English (Robolectric's en-US), so the start switched the app to Catalan.
        assertEquals(mapOf("strName" to "Anna Puig", "strMail" to "anna@example.org", "strPhone" to "600123456", "lang" to "ca", "ver" to "3.0.4"),
            GameApi.entries.last())
        idleFor(4000)
        // About 4 s after sending, the raffle opens the welcome on its own.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(raffle).nextStartedActivity.component!!.className)
    }
}
