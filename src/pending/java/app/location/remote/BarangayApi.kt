package app.location.remote

import app.network.Result2
import ph.f_2
import ph.u_2

/**
 * Fetches barangays for the given params map, returned wrapped in Result2.
 */
interface BarangayApi {
    @f_2("/api/public/v3/available_locations/barangays")
    suspend fun fetchBarangays(@u_2 params:Map<String, String>): Result2<List<BarangayRaw>>
}
