// A stand-in written for this project for LatLng (com.google.android.gms:play-services-maps); see
// MapsInitializer for why. A point in degrees.
package com.google.android.gms.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable
