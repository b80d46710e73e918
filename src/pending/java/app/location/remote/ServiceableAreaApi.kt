package app.location.remote

import app.network.Result2
import ph.f_2
import ph.u_2

/**
 * Returns every serviceable area matching the params as one list.
 */
interface ServiceableAreaApi {
    @f_2("/api/public/v3/serviceable_areas")
    suspend fun fetchServiceableAreas(
        @u_2 params:Map<String, String>
    ): Result2<List<ServiceableAreaRaw>>
}
