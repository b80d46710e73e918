/*
 * Declares the Retrofit calls for venue reservations: a list filtered by free-form query
 * parameters, one reservation by id, and creation; each suspends and wraps its body in ApiResult.
 */
package norrario

import app.network.Result2 as ApiResult
import app.venue.CreateNorraRioRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface NorraRioService {
    @GET("/api/public/v3/reservations/venues")
    suspend fun getVenues(
        @QueryMap params: Map<String, String>,
    ): ApiResult<List<NorraRioRaw>>

    @GET("/api/public/v3/reservations/venues/{id}")
    suspend fun getVenue(
        @Path("id") id: Int,
    ): ApiResult<NorraRioRaw>

    /**
     * Creation returns the flat CreateNorraRioResultRaw, not NorraRioRaw.
     */
    @POST("/api/public/v3/reservations/venues")
    suspend fun createNorraRio(
        @Body body: CreateNorraRioRequest
    ): ApiResult<CreateNorraRioResultRaw>
}
