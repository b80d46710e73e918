// A stand-in written for this project for LocationProvider (com.edwnmrtnz.locationprovider),
// because that library is not served. What a LocationProvider tells its listener.
package com.edwnmrtnz.locationprovider

import android.location.Location
import com.edwnmrtnz.locationprovider.enums.LocationUpdateStatus

interface LocationUpdateListener {
    fun onLocationUpdatesStarted()

    /** accuracy is in metres, as the Location reports it. */
    fun onLocationUpdated(location: Location, accuracy: Float)

    fun onLocationUpdateStatus(status: LocationUpdateStatus)

    fun onLocationError(exception: Exception?)
}
