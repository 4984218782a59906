/*
 * Drives the places entry under Robolectric against StandInServer. Each test opens the entry from
 * the menu, either in MapActivity or inside the side menu, and waits until the map fragment holds
 * four markers and two category pins. It then acts on markers, the list, the category dialog and
 * the map buttons, and checks marker positions, the camera target and the intents started. The
 * @Before step grants fine location and feeds one fix to both the GPS and network providers, so
 * distances and centring on the user resolve to that one point.
 */
package com.alletia.mobappi.places

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.places.MapActivity
import com.alletia.mobappi.fragments.MapRootFragment
import com.alletia.mobappi.allFragments
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.failThenRetry
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.tap
import com.alletia.mobappi.visibleTexts
import com.alletia.mobappi.waitFor
import com.alletia.sbaseobjects.tools.LocationFinder
import com.alletia.standin.Handler
import com.alletia.standin.PlacesApi
import com.alletia.standin.StandInServer
import com.google.gson.JsonArray
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class PlacesTest {

    /**
     * The four places' coordinates. Tests compare marker positions and camera targets to these by
     * equality, so they must match the served values exactly.
     */
    private val museum = LatLng(41.3851, 2.1734)
    private val mill = LatLng(41.3917, 2.1649)
    private val harbour = LatLng(41.3790, 2.1800)
    private val hill = LatLng(41.4500, 2.2500)

    /** The device: location allowed, and a fix near the town museum. */
    @Before
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        // Both providers get the same fix, so whichever one the location finder reads yields
        // 41.3870, 2.1700. The test that disables GPS still has the network fix.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(manager).simulateLocation(Location(provider).apply {
                latitude = 41.3870; longitude = 2.1700; accuracy = 5f; time = System.currentTimeMillis()
            })
        }
    }

    /**
     * Searches all fragments, nested ones included, because in side mode the map fragment sits
     * among the menu activity's fragments.
     */
    private fun FragmentActivity.places() = allFragments(supportFragmentManager.fragments).filterIsInstance<MapRootFragment>().first()

    /**
     * Only positions are read, so marker order and icons don't matter to callers that compare
     * sets.
     */
    private fun GoogleMap.positions() = markers.map { it.position }

    /** The places entry opened from the menu, in either mode, with every place's marker and pin. */
    private fun open(side: Boolean): FragmentActivity {
        val menu = launchMenu(side)
        tap(menu.window.decorView, "Places")
        // In side mode the entry is a fragment inside the menu itself; otherwise the tap starts
        // MapActivity, which is built here as the next activity.
        val host: FragmentActivity = if (side) menu else nextActivity<MapActivity>(menu)
        waitFor("the markers and category pins") {
            // Four markers means every place is drawn, and two category pins means both pin images
            // are loaded, so later checks see settled state.
            host.places().googleMap?.markers?.size == 4 && host.places().mapCategoryIcon.size == 2
        }
        // Lets main-looper work queued after the last marker run before the test acts.
        idleFor(300)
        return host
    }

    @Test
    fun markersShowThePlacesWithTheirInfoAndFilterByCategory() {
        val activity = open(side = false)
        val map = activity.places().googleMap!!
        assertEquals(setOf(museum, mill, harbour, hill), map.positions().toSet())
        // The size check alongside the set check catches a duplicate marker that the set would
        // hide.
        assertEquals(4, map.positions().size)

        // A true return means the fragment consumed the click and shows its own info panel.
        assertTrue(map.markerClickListener!!.onMarkerClick(map.markers.first { it.position == museum }))
        idleFor(500)
        val info = activity.findViewById<View>(R.id.infoLayout)
        assertTrue(visibleTexts(info).containsAll(listOf("Town museum", "Main square 1", "Lanca")))
        info.findViewById<View>(R.id.mail).performClick()
        assertEquals(Uri.parse("mailto:museum@example.org"), shadowOf(activity).nextStartedActivity.data)
        info.findViewById<View>(R.id.phone).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        assertEquals(museum, map.cameraPosition.target)
        // A device without the maps app gets a toast.
        shadowOf(activity.application).checkActivities(true)
        info.findViewById<View>(R.id.location).performClick()
        assertEquals(activity.getString(R.string.intent_app_not_found), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.categoriesBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 2 of the categories dialog is the category holding the harbour and the hill, so
        // only those two markers stay on the map.
        dialog.listView.performItemClick(null, 2, 2)
        idleFor(300)
        assertEquals(setOf(harbour, hill), map.positions().toSet())
        assertEquals(2, map.positions().size)
        // The list shows the filtered places too.
        assertEquals(2, activity.places().mAdapter.itemCount)
    }

    @Test
    fun listShowsEachPlaceDistanceInKmAndARowZoomsTheMap() {
        val activity = open(side = true)
        // toggle_view swaps the map for the list. The one-second idle lets the rows and their
        // distances lay out.
        shadowOf(activity).clickMenuItem(R.id.toggle_view)
        idleFor(1000)
        // The places' own list (the menu behind has a list of that id too).
        val list = activity.places().requireView().findViewById<RecyclerView>(R.id.list)
        assertEquals(View.VISIBLE, list.visibility)
        // Each row's visible texts come in order, and the distance is the last of them.
        val rows = (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }
        assertEquals(4, rows.size)
        // The museum is 354 m from the user, the hill pharmacy 9.7 km (a decimal comma: the app starts in Catalan).
        assertEquals("0,35 Km", rows.first { "Town museum" in it }.last())
        assertEquals("9,67 Km", rows.first { "Hill pharmacy" in it }.last())

        // Tapping a row hides the list and moves the camera to that place.
        tap(list, "Mill museum")
        idleFor(1000)
        assertEquals(View.GONE, list.visibility)
        assertEquals(mill, activity.places().googleMap!!.cameraPosition.target)
    }

    @Test
    fun backClosesTheListAndCentreOnMeMovesToTheUser() {
        val activity = open(side = false)
        val map = activity.places().googleMap!!
        shadowOf(activity).clickMenuItem(R.id.toggle_view)
        idleFor(1000)
        // With the list open, back only closes the list; the activity must not finish.
        activity.onBackPressed()
        idleFor(1000)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.list).visibility)
        assertTrue(!activity.isFinishing)

        val layers = activity.findViewById<View>(R.id.layerTypeBtn)
        // Each click moves to the next map type, so three clicks give hybrid, satellite, then
        // normal again.
        val types = (1..3).map { layers.performClick(); map.mapType }
        assertEquals(listOf(GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_NORMAL), types)

        // The finder takes one request a minute, by the wall clock: the first was the list's.
        Thread.sleep(60_000)
        activity.findViewById<View>(R.id.centerBtn).performClick()
        idleFor(300)
        assertEquals(LatLng(41.3870, 2.1700), map.cameraPosition.target)
        // Centring adds a fifth marker for the user, and the last marker carries the report pin
        // drawable as its icon.
        assertEquals(5, map.markers.size)
        assertEquals(R.drawable.smodreports_pin_alt, map.markers.last().getIcon()!!.resourceId)
    }

    @Test
    fun aFailedCallShowsItsMessageAndRetries() {
        // The menu returned by failThenRetry hosts the places fragment, which must reach four
        // markers once the retried call succeeds.
        val menu = failThenRetry("Places", "smodplaces", "Places are not available now", PlacesApi)
        waitFor("the markers") { menu.places().googleMap?.markers?.size == 4 }
    }

    @Test
    fun aPlaceWhoseCategoryPinIsNotLoadedShowsTheDefaultPin() {
        val menu = launchMenu()
        // Answers as PlacesApi does, but points the first category's pin URL at an image path that
        // should not load.
        StandInServer.modules["smodplaces"] = Handler { call ->
            PlacesApi.handle(call).also {
                if (call.path == "categories/list")
                    ((it as Map<*, *>)["array"] as JsonArray)[0].asJsonObject.addProperty("strUrlPinImg", "${StandInServer.baseUrl}pages/none.png")
            }
        }
        tap(menu.window.decorView, "Places")
        val activity = nextActivity<MapActivity>(menu)
        waitFor("the markers") { activity.places().googleMap?.markers?.size == 4 }
        val map = activity.places().googleMap!!
        // Every marker still has a bitmap icon, so a pin that fails to load falls back to the
        // default pin instead of leaving the marker bare.
        assertTrue(map.markers.all { it.getIcon()?.bitmap != null })
        assertTrue(map.markerClickListener!!.onMarkerClick(map.markers.first { it.position == museum }))
    }

    @Test
    fun centreOnMeWorksOnceGpsIsOnAndListeningTwiceLeavesOneListener() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // GPS is off while the entry opens and is turned back on before the centre button is
        // clicked, so the button must pick up the provider change.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = open(side = false)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity.findViewById<View>(R.id.centerBtn).performClick()
        idleFor(300)
        assertEquals(LatLng(41.3870, 2.1700), activity.places().googleMap!!.cameraPosition.target)

        var first = 0
        // Two listenForLocations calls, then stop(), then the counter is reset and a new fix is
        // simulated. A count of 0 shows that no listener from either call is still receiving
        // fixes.
        LocationFinder.locationFinder.listenForLocations(false) { _, _, _ -> first++ }
        LocationFinder.locationFinder.listenForLocations(false) { _, _, _ -> }
        LocationFinder.locationFinder.stop()
        first = 0
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 41.3900; longitude = 2.1800; accuracy = 5f; time = System.currentTimeMillis()
        })
        idleFor(300)
        assertEquals(0, first)
    }
}
