/*
 * Retrofit endpoints that fetch a product list filtered by arbitrary query parameters, or a single
 * product by id, both wrapped in Result2.
 */
package app.factory

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ProductApi {

    @GET("/api/public/v3/products")
    suspend fun getProducts(@QueryMap params: Map<String, String>): Result2<List<ProductRaw>>


    @GET("/api/public/v3/products/{id}")
    suspend fun getProduct(@Path("id") id: Int): Result2<ProductRaw>
}
