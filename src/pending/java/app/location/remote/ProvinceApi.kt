package app.location.remote

import app.network.Result2
import ph.f_2
import ph.s_2
import ph.u_2

/**
 * fetchProvinces suspends; getProvinceById does not, so call it off the main thread.
 */
interface ProvinceApi {
    @f_2("/api/public/v3/available_locations/provinces")
    suspend fun fetchProvinces(@u_2 params:Map<String, String>): Result2<List<ProvinceRaw>>
    @f_2("/api/locations/provinces/{id}")
    fun getProvinceById(@s_2("id") provinceId: String): Result2<ProvinceRaw>
}
