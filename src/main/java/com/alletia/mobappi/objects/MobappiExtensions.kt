/*
 * Haversine great-circle distance between two LatLng points. The radius is in miles, and
 * multiplying by 1609 meters per mile gives the result in meters.
 */
package com.alletia.mobappi.objects

import com.google.android.gms.maps.model.LatLng
import kotlin.math.pow

const val EARTH_RADIUS = 3958.75
const val METER_CONVERSION = 1609

fun LatLng.distance(location: LatLng): Float {
    val dLat = Math.toRadians(location.latitude - this.latitude)
    val dLng = Math.toRadians(location.longitude - this.longitude)
    val a = Math.sin(dLat / 2).pow(2.0) + Math.cos(Math.toRadians(this.latitude)) *
            Math.cos(Math.toRadians(location.latitude)) *
            Math.sin(dLng / 2).pow(2.0)
    val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    return (EARTH_RADIUS * c * METER_CONVERSION).toFloat()
}
