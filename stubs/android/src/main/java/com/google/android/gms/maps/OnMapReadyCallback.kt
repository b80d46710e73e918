// A stand-in written for this project for OnMapReadyCallback (com.google.android.gms:play-services-maps);
// see MapsInitializer for why.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
