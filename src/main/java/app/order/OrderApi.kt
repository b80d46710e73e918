/*
 * Retrofit interface for the v3 order endpoints; each suspend call issues a GET and yields a
 * Result2 of the raw models.
 */
package app.order

import app.model.CountRaw
import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OrderApi {

    /**
     * id fills the {id} path segment, and blueprint is sent as a query parameter.
     */
    @GET("/api/public/v3/orders/{id}")
    suspend fun getOrder(
        @Path("id") id: Int,
        @Query("blueprint") blueprint: String
    ): Result2<DetailedOrderRaw>

    /**
     * This call shares its path and params with getDetailedOrders; only the declared element type
     * differs.
     */
    @GET("/api/public/v3/orders")
    suspend fun getMinifiedOrders(
        @QueryMap params: Map<String, String>,
    ): Result2<List<MinifiedOrderRaw>>

    @GET("/api/public/v3/orders")
    suspend fun getDetailedOrders(
        @QueryMap params: Map<String, String>,
    ): Result2<List<DetailedOrderRaw>>

    @GET("/api/public/v3/orders/count")
    suspend fun getOrderCount(
        @QueryMap params: Map<String, String>,
    ): Result2<CountRaw>
}
