// Stand-in for Google Maps (play-services-maps, not served here): a map is a renderer, so this one
// draws no tiles; it keeps the markers, the camera, the map type and the listeners that the app's
// code sets, so that code runs. Only the members the app calls.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/** The map's fragment: a plain pane standing where the tiles would be drawn. */
open class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.rgb(0xCF, 0xE3, 0xC8)) }

    /** Hands the map over on the main thread, after the call returns, as the real one does. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

class GoogleMap {
    private val mMarkers = mutableListOf<Marker>()
    private var nextId = 0

    val markers: List<Marker>
        get() = mMarkers.toList()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    var mapType = MAP_TYPE_NORMAL

    /** Set by the app; a tap on a marker or a drag of the map would call them. */
    var markerClickListener: OnMarkerClickListener? = null
        private set
    var cameraMoveStartedListener: OnCameraMoveStartedListener? = null
        private set
    var mapLongClickListener: OnMapLongClickListener? = null
        private set

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) { cameraMoveStartedListener = listener }
    fun setOnMapLongClickListener(listener: OnMapLongClickListener?) { mapLongClickListener = listener }

    fun addMarker(options: MarkerOptions): Marker = Marker("m${nextId++}", options).also { mMarkers.add(it) }

    fun clear() = mMarkers.clear()

    fun animateCamera(update: CameraUpdate) {
        // The camera is set at once, with no animation, unlike Google Maps.
        cameraMoveStartedListener?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION)
        cameraPosition = update.apply(cameraPosition)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapLongClickListener {
        fun onMapLongClick(point: LatLng)
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
            const val REASON_API_ANIMATION = 2
        }
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_HYBRID = 4
    }
}

/** A move of the camera, from the position before to the one after. */
class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }

    /** Centres the bounds; the zoom that would fit them is the renderer's to work out. */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { it.copy(target = bounds.center) }
}
