/*
 * Retrofit call listing delivery statuses, filtered by the caller's query pairs.
 */
package remote

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface DeliveryStatusesEndpoint {

    @GET("/api/public/v3/order_delivery_statuses")
    suspend fun fetch(@QueryMap params: Map<String, String>): Result2<List<DeliveryStatusDto>>
}
