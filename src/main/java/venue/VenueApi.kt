/*
 * Retrofit suspend GET for venues; each map entry becomes a query parameter.
 */
package venue

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface VenueApi {

    @GET("/api/public/v3/venues")
    suspend fun fetchVenues(@QueryMap parameters: Map<String, String>): Result2<List<VenueRaw>>
}
