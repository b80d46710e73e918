package app.location.remote

import app.network.Result2
import ph.f_2
import ph.s_2
import ph.u_2

/**
 * Cities by params map; getCityById is the only call here that doesn't suspend.
 */
interface CityApi {
    @f_2("/api/public/v3/available_locations/cities")
    suspend fun fetchCities(@u_2 params:Map<String, String>): Result2<List<CityRaw>>
    @f_2("/api/locations/cities/{id}")
    fun getCityById(@s_2("id") cityId: String): Result2<CityRaw>
}
