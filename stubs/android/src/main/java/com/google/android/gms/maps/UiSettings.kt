// A stand-in written for this project for UiSettings (com.google.android.gms:play-services-maps); see
// MapsInitializer for why. It keeps the switches of the map's own controls, which the plain map doesn't draw.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
    var isRotateGesturesEnabled = true
}
