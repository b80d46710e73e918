/*
 * Declares a suspending Retrofit GET for barangays; each params entry becomes a query parameter.
 */
package app.location.remote

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BarangayApi {
    @GET("/api/public/v3/available_locations/barangays")
    suspend fun fetchBarangays(@QueryMap params:Map<String, String>): Result2<List<BarangayRaw>>
}
