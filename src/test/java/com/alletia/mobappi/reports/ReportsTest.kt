/*
 * Tests the five-step incident report flow against StandInServer's reports module. The user picks
 * a category, sets a location on a map or a category page, writes a description, adds an optional
 * photo, and gives a name and email. The report is then sent, and the test reads back the fields
 * the module saved. StreetGeocoder returns one address for any point, so the location step has a
 * fixed result. The @Before step grants location, feeds a GPS fix and empties the saved reports.
 * Helpers find the current step fragment, reach the next-step button and type into a field with a
 * short idle.
 */
package com.alletia.mobappi.reports

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.reports.ReportsActivity
import com.alletia.mobappi.fragments.reports.ReportsLocationFragment
import com.alletia.mobappi.allFragments
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.failThenRetry
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.tap
import com.alletia.mobappi.visibleTexts
import com.alletia.mobappi.waitFor
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.standin.Handler
import com.alletia.standin.ReportsApi
import com.alletia.standin.StandInServer
import com.alletia.standin.error
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp", shadows = [ReportsTest.StreetGeocoder::class])
class ReportsTest {

    /** The device's geocoder finds one street at any point (Robolectric's keeps its list per instance). */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        /**
         * Ignores the coordinates and maxResults: every lookup yields the same single address.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.getDefault()).apply {
                thoroughfare = "Main square"; subThoroughfare = "1"; locality = "Lanca"; setAddressLine(0, "Main square 1, Lanca")
            })
    }

    /** The device: location allowed and a fix (the street it is in: [StreetGeocoder]). */
    @Before
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 41.3870; longitude = 2.1700; accuracy = 5f; time = System.currentTimeMillis()
        })
        // The saved-report list outlives each test and is read under its lock elsewhere, so it is
        // cleared under the same lock.
        synchronized(ReportsApi.reports) { ReportsApi.reports.clear() }
    }

    /**
     * last() picks the most recently added fragment of that type, which is the step on screen when
     * several are stacked.
     */
    private inline fun <reified T> FragmentActivity.step(): T = allFragments(supportFragmentManager.fragments).filterIsInstance<T>().last()

    private fun Activity.next() = findViewById<View>(R.id.nextStep)

    private fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        // The idle lets the field's listeners update the next button before the caller checks it.
        idleFor(100)
    }

    /** The reports entry opened from the menu, in either mode, with its categories served. */
    private fun open(side: Boolean): FragmentActivity {
        val menu = launchMenu(side)
        tap(menu.window.decorView, "Incidents")
        val host: FragmentActivity = if (side) menu else nextActivity<ReportsActivity>(menu)
        // Seeing a category name on screen shows the categories call has finished.
        waitFor("the categories") { visibleTexts(host.window.decorView).contains("Street lighting") }
        return host
    }

    @Test
    fun aReportWalksTheFiveStepsAndReachesTheServer() {
        val activity = open(side = false)
        tap(activity.window.decorView, "Street lighting")
        idleFor(500)

        activity.findViewById<Switch>(R.id.showMap).isChecked = true
        idleFor(500)
        // A long press places the report marker and starts an address lookup, which StreetGeocoder
        // answers.
        activity.step<ReportsLocationFragment>().googleMap.mapLongClickListener!!.onMapLongClick(LatLng(41.3855, 2.1730))
        idleFor(300)
        assertEquals(LatLng(41.3855, 2.1730), activity.step<ReportsLocationFragment>().googleMap.markers.single().position)
        assertTrue(visibleTexts(activity.window.decorView).contains("Main square 1, Lanca"))
        activity.next().performClick()
        idleFor(500)

        activity.type(R.id.descripcio, "The lamp post is out")
        activity.next().performClick()
        idleFor(500)

        activity.findViewById<View>(R.id.card1).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Copies a PNG into a temp file, so the URI handed back as the picked photo points to a
        // real, readable image.
        val photo = File.createTempFile("photo", ".png").apply { File("stubs/data/pages/places_pin.png").copyTo(this, true) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleFor(500)
        // deleteCard2 becoming visible shows the photo was accepted.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.deleteCard2).visibility)
        activity.next().performClick()
        idleFor(500)

        activity.type(R.id.nom, "Anna")
        activity.type(R.id.mail, "anna@example.org")
        activity.next().performClick()
        waitFor("the report") { synchronized(ReportsApi.reports) { ReportsApi.reports.isNotEmpty() } }
        val report = ReportsApi.reports.single()
        // Category "1" is street lighting. The saved fields also hold the typed texts, the
        // geocoded address, the long-press point as strings and one photo.
        assertEquals("1", report["idCat"])
        assertEquals("The lamp post is out", report["strDesc"])
        assertEquals("Anna", report["strName"])
        assertEquals("anna@example.org", report["strEmail"])
        assertEquals("Main square 1, Lanca", report["strAddress"])
        assertEquals(41.3855, (report["lat"] as String).toDouble(), 1e-9)
        assertEquals(2.1730, (report["lon"] as String).toDouble(), 1e-9)
        assertEquals(1, report["photos"])

        waitFor("the result") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Report sent", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.action).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachStepStopsOnAMissingRequiredField() {
        val activity = open(side = false)
        tap(activity.window.decorView, "Rubbish and cleaning")
        idleFor(500)
        // For this category the location step is passed straight through with the next button.
        activity.next().performClick()
        idleFor(500)

        // Whitespace-only text counts as empty, so the next button is hidden.
        activity.type(R.id.descripcio, " \n  ")
        assertEquals(View.GONE, activity.next().visibility)
        activity.type(R.id.descripcio, "Bins not collected")
        assertEquals(View.VISIBLE, activity.next().visibility)
        activity.next().performClick()
        idleFor(500)
        // The photo step is passed with no photo added.
        activity.next().performClick()
        idleFor(500)

        activity.type(R.id.mail, "anna@example.org")
        activity.next().performClick()
        idleFor(1000)
        // Only the empty name gets the required-field error; the filled email has none, and
        // nothing reaches the server.
        assertEquals("This field is required", activity.findViewById<EditText>(R.id.nom).error?.toString())
        assertNull(activity.findViewById<EditText>(R.id.mail).error)
        assertTrue(synchronized(ReportsApi.reports) { ReportsApi.reports.isEmpty() })
    }

    @Test
    fun failedCallsShowTheirMessageInTheSideMenu() {
        // The menu returned by failThenRetry hosts the reports entry, which must list its
        // categories once the retried call succeeds.
        val menu = failThenRetry("Incidents", "smodreports", "Reports are closed now", ReportsApi)
        waitFor("the categories") { visibleTexts(menu.window.decorView).contains("Parks and trees") }

        // A category with a page of its own shows that page as its location step.
        tap(menu.window.decorView, "Parks and trees")
        idleFor(500)
        // The map switch is hidden because this category's location step is a web page.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.showMap).visibility)
        val location = menu.step<ReportsLocationFragment>()
        assertTrue(location.childFragmentManager.findFragmentById(R.id.mapContainer) is SWebViewFragment)
        // The toolbar's next action advances the step as the button does.
        shadowOf(menu).clickMenuItem(R.id.action_next)
        idleFor(300)
        menu.type(R.id.descripcio, "A fallen tree")
        menu.next().performClick()
        idleFor(300)
        menu.next().performClick()
        idleFor(300)
        menu.type(R.id.nom, "Anna")
        menu.type(R.id.mail, "anna@example.org")

        // Only report/new fails; every other call still goes to ReportsApi, so the flow reaches
        // the send.
        StandInServer.modules["smodreports"] = Handler { call ->
            if (call.path == "report/new") error("The report could not be saved") else ReportsApi.handle(call)
        }
        menu.next().performClick()
        waitFor("the result") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.action) != null }
        val result = ShadowDialog.getLatestDialog()
        assertEquals("The report could not be saved", result.findViewById<TextView>(R.id.message).text.toString())
        result.findViewById<View>(R.id.action).performClick()
        // After a failed send, the dialog's button closes it and the menu stays open.
        assertTrue(!menu.isFinishing)
    }
}
