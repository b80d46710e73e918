// A stand-in written for this project for MapsInitializer (com.google.android.gms:play-services-maps).
// The served maps draw in Google Play services, which a Robolectric host lacks (there initialize returns
// SERVICE_INVALID and a SupportMapFragment never calls onMapReady); these stand-ins keep a map's state
// in plain views, with no tiles and no network.
package com.google.android.gms.maps

import android.content.Context

object MapsInitializer {
    /** Nothing to load here; returns 0, the value for success. */
    @JvmStatic
    fun initialize(context: Context): Int = 0
}
