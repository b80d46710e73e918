/*
 * Declares Retrofit province calls: a list fetch that sends each params entry as a query
 * parameter, and a lookup that places the id in the path.
 */
package app.location.remote

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Both calls suspend.
 */
interface ProvinceApi {
    @GET("/api/public/v3/available_locations/provinces")
    suspend fun fetchProvinces(@QueryMap params:Map<String, String>): Result2<List<ProvinceRaw>>
    @GET("/api/locations/provinces/{id}")
    suspend fun getProvinceById(@Path("id") provinceId: String): Result2<ProvinceRaw>
}
