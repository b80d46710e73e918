// A stand-in written for this project for CameraPosition (com.google.android.gms:play-services-maps); see
// MapsInitializer for why. Where the camera points and how far it is zoomed in.
package com.google.android.gms.maps.model

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
