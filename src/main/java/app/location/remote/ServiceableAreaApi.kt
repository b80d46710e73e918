/*
 * Declares a suspending Retrofit GET for serviceable areas, sending each params entry as a query
 * parameter.
 */
package app.location.remote

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ServiceableAreaApi {
    @GET("/api/public/v3/serviceable_areas")
    suspend fun fetchServiceableAreas(
        @QueryMap params:Map<String, String>
    ): Result2<List<ServiceableAreaRaw>>
}
