/*
 * Runs the location step of the report flow, in one of two modes picked by whether the root
 * fragment holds a category URL. With no URL it offers an optional map behind a toggle: a long
 * press or the center button drops a single pin, and each chosen point goes to the root fragment
 * through the listener, then is reverse-geocoded into the subtitle. With a URL it hosts a web view
 * in the same container and hides every map control. The `googleMap` field is set only when the
 * async map callback runs, and `locationGranted` is set by the permission check or its result;
 * both decide what showing the map does.
 */
package com.alletia.mobappi.fragments.reports

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.reports.ReportsActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.sbaseobjects.tools.LocationFinder
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onChecked
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.replaceFragment
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import kotlinx.android.synthetic.main.fragment_reports_fragment_location.*

class ReportsLocationFragment(
    pos: Int,
    tag: String,
    private val rootFragment: ReportsRootFragment
) : ReportsFragment(pos, tag) {

    // Implemented by ReportsRootFragment. `check` carries the map toggle state, and the longitude
    // comes before the latitude.
    interface OnLocationUpdateListener {
        fun onLocationUpdate(check: Boolean, lng: Double?, lat: Double?)
    }

    // The root fragment is itself the listener, so every update lands straight in its report
    // fields.
    private val listener : OnLocationUpdateListener = rootFragment

    // Last reverse-geocoded address. It is cleared when the map is hidden, so the next showing
    // starts a new lookup.
    private var address : Address? = null
    private var locationGranted = false
    // Assigned only inside the getMapAsync callback, so the layer button and showPin need that
    // callback to have run first.
    lateinit var googleMap: GoogleMap

    // Created on first access, when onViewCreated puts it in the container. A long press then pins
    // the point and reports it.
    private val mapFragment : SupportMapFragment by lazy {
        SupportMapFragment().apply {
            getMapAsync {
                it?.let { map ->
                    googleMap = map
                    googleMap.setOnMapLongClickListener { latLng ->
                        showPin(latLng)
                        saveAddress(latLng)
                    }
                }
            }
        }
    }

    // Only used when the category carries a URL. It loads that URL with its own toolbar hidden.
    private val webViewFragment : SWebViewFragment by lazy {
        SWebViewFragment.newInstance(rootFragment.urlCategorySelected,
            SWebViewFragment.Config(getReportsActivity()?.mContext).apply {
                setToolbarVisible(false)
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reports_fragment_location,container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // `order` is zero-based and the label is one-based, so order 1 shows "2".
        stepNumber.text = (order+1).toString()

        if (rootFragment.urlCategorySelected.isEmpty()) {
            // Turning the toggle off sends nulls with check=false, so the root stops sending
            // coordinates.
            showMap.onChecked { isVisible ->
                showMap(isVisible)
                if (!isVisible) {
                    listener.onLocationUpdate(false,null,null)
                }
            }

            // The map section always starts hidden, whatever state the toggle is in.
            showMap(false)

            childFragmentManager.replaceFragment(R.id.mapContainer, mapFragment)

            // Cycles hybrid → satellite → normal → hybrid. Any other map type is left unchanged.
            layerTypeBtn.onClick {
                googleMap.apply {
                    when (mapType) {
                        GoogleMap.MAP_TYPE_HYBRID -> mapType = GoogleMap.MAP_TYPE_SATELLITE
                        GoogleMap.MAP_TYPE_SATELLITE -> mapType = GoogleMap.MAP_TYPE_NORMAL
                        GoogleMap.MAP_TYPE_NORMAL -> mapType = GoogleMap.MAP_TYPE_HYBRID
                    }
                }
            }

            helpBtn.onClick {
                AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(R.string.localitzacio_help)
                    .setTitle(R.string.localitzacio_help_title)
                    .positive(R.string.ok)
                    .show()
            }

            context!!.let {
                // Code 25 must match the check in onRequestPermissionsResult. If the permission is
                // already held, centering is allowed at once.
                if (ActivityCompat.checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 25)
                else
                    locationGranted = true
            }

            centerBtn.onClick {
                actionCenterUser()
            }
        } else {
            childFragmentManager.replaceFragment(R.id.mapContainer, webViewFragment)
            showWebview()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 25) {
            // Only one permission was requested, so only the first result is read.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationGranted = true
                // Centers right away only if the map is already shown. Otherwise it centers when
                // the toggle is next turned on.
                if(showMap.isChecked){
                    centerBtn.visible()
                    actionCenterUser()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showMap(visible : Boolean) {
        setInfoVisibility(!visible)
        if (visible) {
            // Reuses the stored address if one exists. Without one, it looks up the device
            // position when permission allows, and that lookup fills the subtitle.
            address?.let {
                subtitle.text = it.getAddressLine(0)
            } ?: run {
                if (locationGranted) {
                    LocationFinder.locationFinder.getLocation { lat, lng, _ ->
                        saveAddress(LatLng(lat, lng))
                    }
                }
            }

            mapContainer.visible()
            layerTypeBtn.show()
            if (locationGranted && visible) {
                actionCenterUser()
                centerBtn.show()
            }
            helpBtn.show()
        } else {
            // Hiding the map restores the default subtitle and drops the address.
            subtitle.text = getString(R.string.nova_incidencia_localizacion_subtitle)
            address = null
            mapContainer.gone()
            layerTypeBtn.hide()
            centerBtn.hide()
            helpBtn.hide()
        }
    }

    // Web view mode keeps the container visible for the web view and hides the toggle, the info
    // block and all map buttons.
    private fun showWebview() {
        showMap.visibility = View.GONE
        setInfoVisibility(false)
        mapContainer.visible()
        layerTypeBtn.hide()
        centerBtn.hide()
        helpBtn.hide()
    }

    private fun setInfoVisibility(visible : Boolean){
        titleLocationInfo.visibleIf(visible)
        imageLocationInfo.visibleIf(visible)
        descLocationInfo.visibleIf(visible)
    }

    private fun getReportsActivity(): ReportsActivity? {
        return if (activity is ReportsActivity) activity as ReportsActivity else null
    }

    // Fetches the device position, then pins it and saves it.
    private fun actionCenterUser(){
        LocationFinder.locationFinder.getLocation { lat, lng, _ ->
            showPin(LatLng(lat, lng))
            saveAddress(LatLng(lat, lng))
        }
    }

    fun saveAddress(location: LatLng) {
        // Reports the point at once with the current toggle state. The null-checked view access
        // covers callbacks that arrive after the view is gone.
        listener.onLocationUpdate(showMap?.isChecked == true,location.longitude,location.latitude)
        // The address arrives asynchronously. The subtitle is updated only while the view still
        // exists.
        LocationFinder.locationFinder.addressLookup(location) {
            address = it
            subtitle?.let { s -> s.text = it.getAddressLine(0) }
        }
    }

    fun showPin(latLng: LatLng?) {
        if (latLng != null) {
            // Clearing first leaves at most one marker. Zoom 18 brings the pin to street level.
            googleMap.clear()
            googleMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.smodreports_pin_alt))
                    .draggable(true)
            )
            val camera: CameraPosition =
                CameraPosition.Builder()
                    .target(latLng)
                    .zoom(18f)
                    .build()

            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camera))
        }
    }

}
