// A stand-in written for this project for LocationProvider (com.edwnmrtnz.locationprovider),
// because that library is not served. One shared wrapper over android.location.LocationManager:
// it checks permission and settings, then passes every fix of the enabled providers to its listener.
package com.edwnmrtnz.locationprovider

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.edwnmrtnz.locationprovider.enums.LocationUpdateStatus

class LocationProvider private constructor(var context: Context?) {

    var listener: LocationUpdateListener? = null

    private val locationListener = LocationListener { listener?.onLocationUpdated(it, it.accuracy) }

    /**
     * Starts updates from the GPS and network providers that are on; when that can't be done the
     * listener gets the status that says why. The outcome reaches the listener from the main
     * looper, so a listener set right after this call still gets it.
     */
    fun startLocationUpdates() {
        Handler(Looper.getMainLooper()).post { requestUpdates() }
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        val context = context ?: return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val providers = manager?.allProviders.orEmpty().filter { it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER }
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        val enabled = providers.filter { manager!!.isProviderEnabled(it) }
        when {
            manager == null || providers.isEmpty() -> listener?.onLocationUpdateStatus(LocationUpdateStatus.NOT_RESOLVABLE)
            !permitted -> listener?.onLocationUpdateStatus(LocationUpdateStatus.NO_PERMISSION)
            enabled.isEmpty() -> listener?.onLocationUpdateStatus(LocationUpdateStatus.RESOLUTION_REQUIRED)
            else -> try {
                enabled.forEach { manager.requestLocationUpdates(it, UPDATE_INTERVAL, 0f, locationListener, Looper.getMainLooper()) }
                listener?.onLocationUpdatesStarted()
            } catch (e: Exception) {
                stopLocationUpdates()
                listener?.onLocationError(e)
            }
        }
    }

    fun stopLocationUpdates() {
        (context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.removeUpdates(locationListener)
    }

    companion object {
        private const val UPDATE_INTERVAL = 1000L

        /** The shared provider; set to null to let the next getInstance make a new one. */
        var instance: LocationProvider? = null

        fun getInstance(context: Context): LocationProvider =
            instance?.also { if (it.context == null) it.context = context }
                ?: LocationProvider(context).also { instance = it }
    }
}
