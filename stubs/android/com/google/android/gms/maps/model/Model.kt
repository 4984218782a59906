// Stand-in for Google Maps' model classes (play-services-maps, not served here): positions,
// bounds, camera, markers and their icons as plain values. Only the members the app calls.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Values are kept as given; the real LatLng clamps latitude to -90..90 and wraps longitude into
 * -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points.add(point) }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }))
        }
    }
}

data class CameraPosition(val target: LatLng, val zoom: Float) {
    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f

        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun build() = CameraPosition(target, zoom)
    }
}

/** A marker's image: a bitmap, or a drawable resource. */
class BitmapDescriptor internal constructor(val bitmap: Bitmap?, val resourceId: Int)

object BitmapDescriptorFactory {
    fun fromBitmap(image: Bitmap?) = BitmapDescriptor(image, 0)
    fun fromResource(resourceId: Int) = BitmapDescriptor(null, resourceId)
}

class MarkerOptions {
    lateinit var position: LatLng
        private set
    var icon: BitmapDescriptor? = null
        private set
    var isDraggable = false
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
    fun draggable(draggable: Boolean) = apply { isDraggable = draggable }
}

class Marker(val id: String, options: MarkerOptions) {
    val position = options.position
    private var icon = options.icon

    fun getIcon() = icon
    fun setIcon(descriptor: BitmapDescriptor?) {
        icon = descriptor
    }
}
