/*
 * Declares the Retrofit call that fetches catering packages, sending each caller-supplied map
 * entry as a query parameter.
 */
package app.catering

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

internal interface CateringApi {
    /**
     * GET /api/public/v3/catering_packages
     */
    @GET("/api/public/v3/catering_packages")
    suspend fun fetchPackages(@QueryMap params: Map<String, String>) : Result2<List<CateringPackageRaw>>
}
