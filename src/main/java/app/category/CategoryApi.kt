/*
 * Retrofit endpoint that fetches the category list, using query parameters supplied by the caller.
 */
package app.category

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CategoryApi {
    @GET("/api/public/v3/categories")
    suspend fun fetchCategories(@QueryMap params: Map<String, String>): Result2<List<CategoryRaw>>
}
