// The README's start command: the app run in Robolectric against the stand-in server, as a user
// starts it. Not a test (plain `mvn test` leaves it out); run it with
//   mvn test -Dtest=AppRunner [-Dmenu=side] [-Dtap="News"]
// It prints what the screen shows and draws it to target/app-start.png (and target/app-tap.png).
package com.alletia.mobappi

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.alletia.mobappi.activities.MenuActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * NATIVE graphics make draw() give real pixels for the PNGs; the qualifiers fix a 360x640 dp
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppRunner {

    companion object {
        /** The settings point at the stand-in before the application starts, as on a device. */
        @JvmStatic @BeforeClass fun server() { startStandIn() }
    }

    @Test
    fun run() {
        // The radio stream is the host's part: Robolectric's MediaPlayer shadow plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://radio.cdnmedia.tv/radio/8010/radiollanca"),
            ShadowMediaPlayer.MediaInfo(3_600_000, 0))
        // -Dmenu=side passes side = true; any other value, or none, passes false.
        val menu = launchMenu(side = System.getProperty("menu") == "side")
        idleFor(1000)
        show(menu, "start")
        // With no -Dtap, or an empty one, the run ends after the start screen.
        val entry = System.getProperty("tap")?.takeIf { it.isNotEmpty() } ?: return
        tap(menu.window.decorView, entry)
        idleFor(300)
        // Grid entries start a screen of their own; side-menu entries open in the menu's container.
        val started = shadowOf(menu).peekNextStartedActivity()
        // An intent with a component means a new activity; anything else keeps the menu as the
        // screen.
        val screen: Activity = if (started?.component != null) nextActivity(menu) else menu
        idleFor(2000)
        show(screen, "tap")
        // An intent without a component, such as an implicit one, is only printed.
        if (started != null && started.component == null) println("Started: $started")
    }

    private fun show(activity: Activity, name: String) {
        println("== Screen: ${activity.javaClass.name}" +
            ((activity as? MenuActivity)?.currentFragment?.let { " / ${it.javaClass.simpleName}" } ?: ""))
        activity.title?.let { println("Title: $it") }
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
        // Only a dialog still showing is printed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog:")
            visibleTexts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        val view = activity.window.decorView
        // Sized from the laid-out decor view; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Relative to the working directory; mkdirs creates target when it is missing.
        val file = File("target/app-$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Drawn to ${file.path}")
    }
}
