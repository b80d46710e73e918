package app.location.remote

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Cities by params map, and one city by its id.
 */
interface CityApi {
    @GET("/api/public/v3/available_locations/cities")
    suspend fun fetchCities(@QueryMap params:Map<String, String>): Result2<List<CityRaw>>
    @GET("/api/locations/cities/{id}")
    suspend fun getCityById(@Path("id") cityId: String): Result2<CityRaw>
}
