/*
 * Retrofit fetch of store hours that sends each map entry as a query parameter.
 */
package app.qualefen.data

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface QualeFenRemoteApi {

    @GET("/api/public/v3/store_hours")
    suspend fun fetchStoreHours(
        @QueryMap params: Map<String, String>,
    ): Result2<List<QualeFenRaw>>

}
