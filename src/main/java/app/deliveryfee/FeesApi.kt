/*
 * Retrofit suspend call to the fees endpoint; each map entry becomes one query parameter.
 */
package app.deliveryfee

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface FeesApi {

    @GET("/api/public/v3/fees")
    suspend fun fetchFees(@QueryMap request: Map<String, String>): Result2<DeliveryFeeRaw>
}
