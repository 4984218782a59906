package com.alletia.sbaseobjects.tools

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.sbaseobjects.objects.SFragmentActivity.SimplePermissionListener
import com.alletia.skotlinextensions.dlog
import java.util.Locale

private fun Context.isGPSEnabled() =
    (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

@SuppressLint("MissingPermission")
class LocationFinder(
    val activity: SFragmentActivity
) {
    private var lastRequest: Long = 0

    private var gpsWasOff = false

    private val manager by lazy { activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    private var locationListener: LocationListener? = null

    fun stop() {
        locationListener?.let { listener ->
            activity.askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION, object : SimplePermissionListener {
                override fun onPermissionsGranted() {
                    manager.removeUpdates(listener)
                }
            })
            // The field is cleared at once, while removeUpdates runs only after the permission is
            // granted, so the old listener reference is held by the callback until then.
            locationListener = null
        }
    }

    private fun getListener(onReceived: (Double, Double, Float) -> Unit) =
        object : android.location.LocationListener {
            override fun onLocationChanged(location: Location) {
                onReceived(location.latitude, location.longitude, location.accuracy)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                dlog("Status changed: provider[$provider] status[$status]", "LocationFinder")
            }
        }.apply { locationListener = this }

    fun getLocation(
        onGpsDisabled: () -> Unit = {
            dlog("GPS Disabled - Automatic action: Open GPS settings", "LocationFinder")
            openGpsSettings()
        },
        onReceived: (Double, Double, Float) -> Unit
    ): Boolean {
        // Throttle: a second call within 60000 ms (one minute) of the last accepted one is dropped
        // and returns false, unless that call found GPS disabled and GPS is on now.
        if (System.currentTimeMillis() - lastRequest < 60000 && !(gpsWasOff && activity.isGPSEnabled())) {
            dlog("GetLocation ignored", "LocationFinder")
            return false
        } else {
            lastRequest = System.currentTimeMillis()
        }
        dlog("GetLocation received", "LocationFinder")

        // Any listener from an earlier call is removed first, so only one listener is ever
        // registered through this finder.
        stop()

        gpsWasOff = !activity.isGPSEnabled()
        if (gpsWasOff) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled.invoke()
            return false
        }

        dlog("Asking for permission", "LocationFinder")
        activity.askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION, object : SimplePermissionListener {
            override fun onPermissionsGranted() {
                // Criteria() with no requirements and enabledOnly=false can pick a disabled
                // provider; GPS is the fallback when none is returned.
                val provider = manager.getBestProvider(Criteria(), false) ?: LocationManager.GPS_PROVIDER
                // A cached fix, if any, is delivered at once, before live updates arrive, so
                // onReceived can run more than once per call.
                manager.getLastKnownLocation(provider)?.let { lastKnownLocation ->
                    onReceived.invoke(lastKnownLocation.latitude, lastKnownLocation.longitude, lastKnownLocation.accuracy)
                }

                // One listener for both providers, so stop() removes all updates
                val listener = getListener(onReceived)

                manager.requestLocationUpdates(
                    provider,
                    320, // minTime milliseconds
                    1f, // minDistance meters
                    listener)

                // If the best provider is itself the network provider, the same listener is
                // registered twice for it.
                manager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    320, // minTime milliseconds
                    1f, // minDistance meters
                    listener)
            }
        })

        return true
    }

    /**
     * Unlike getLocation, this has no throttle and does not ask for permission; like it, it
     * removes the listener of an earlier call first.
     */
    fun listenForLocations(
        requireGps: Boolean,
        onGpsDisabled: () -> Unit = {
            dlog("GPS Disabled - Automatic action: Open GPS settings", "LocationFinder")
            openGpsSettings()
        },
        onReceived: (Double, Double, Float) -> Unit
    ): Boolean {
        if (requireGps && !activity.isGPSEnabled()) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled.invoke()
            return false
        }

        stop()
        dlog("Asking for permission", "LocationFinder")
        // Without requireGps only the network provider is used, even when GPS is on.
        val provider = if (requireGps) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        // Any failure, such as a missing permission or an absent provider, is logged and the
        // method returns false, as no updates will arrive.
        try {
            manager.getLastKnownLocation(provider)?.let { lastKnownLocation ->
                onReceived.invoke(lastKnownLocation.latitude, lastKnownLocation.longitude, lastKnownLocation.accuracy)
            }

            manager.requestLocationUpdates(
                provider,
                320, // minTime milliseconds
                1f, // minDistance meters
                getListener(onReceived)
            )
        } catch (e: Exception) {
            Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
            return false
        }
        return true
    }

    fun openGpsSettings() {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Hands on the first street address found at [location], if any. */
    fun addressLookup(location: LatLng, onFound: (Address) -> Unit) {
        try {
            Geocoder(activity, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.let(onFound)
        } catch (e: Exception) {
            Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
        }
    }

    companion object {
        /** The finder of the activity in front; each SFragmentActivity sets its own. */
        lateinit var locationFinder: LocationFinder
    }
}
