/*
 * Resolves a free-text address to a single Android Address by geocoding on an IO-dispatched
 * coroutine scope, then hands the outcome to a callback on the main thread. execute starts the
 * work and awaits it. lookupAddress wraps the blocking Geocoder call and turns empty results and
 * network errors into the three nested exception types. execute then maps those types to
 * Result2.Failure.
 */
package net.tornerel.hungrily.feature.address.pin.tools

import android.location.Address
import android.location.Geocoder
import core.result.Result2
import java.io.IOException
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GeocodeLoader(val geocoder: Geocoder) {

    class AddressNotFoundException(address: String): Exception("Geoloc for address \"$address\" not found.")
    class NoLocationRetrievedException: Exception("Failed to load location. Please check your connectivity and try again.")
    class LowInternetConnectivityException: Exception("You have a low network connectivity. Just try again.")

    /**
     * The supervisor job lets one failed lookup end without cancelling the scope's other running
     * lookups.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    @Suppress("SameParameterValue")
    fun execute(
        address: String,
        result: (Result2<Address, Exception>) -> Unit
    ) {
        scope.launch {
            // Lookup runs on the IO scope; the result is delivered on the main thread.
            val data = scope.async { lookupAddress(address) }
            withContext(Dispatchers.Main) {
                try {
                    val d = data.await()
                    result.invoke(Result2.Success(d))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Only the three lookup exceptions become a Failure; anything else, such as a
                    // cancellation, is rethrown from the main-thread block.
                    when (e) {
                        is AddressNotFoundException,
                        is NoLocationRetrievedException,
                        is LowInternetConnectivityException -> {
                            result.invoke(Result2.Failure(e))
                        }
                        else -> throw e
                    }
                }
            }
        }
    }

    private suspend fun lookupAddress(address: String): Address {
        return suspendCancellableCoroutine {
            try {
                // Asks for at most one match, so first() below is the only candidate.
                val addresses = geocoder.getFromLocationName(address, 1)

                when(addresses.isEmpty()) {
                    true -> throw AddressNotFoundException(address)
                    else -> it.resume(addresses.first())
                }
            } catch (e: SocketException) {
                // SocketException extends IOException, so this catch must stay before the
                // IOException one to report low connectivity instead.
                it.resumeWithException(LowInternetConnectivityException())
            } catch (e: IOException) {
                it.resumeWithException(NoLocationRetrievedException())
            }
        }
    }

    companion object {
        private const val DEFAULT_ZERO = 0
    }

}
