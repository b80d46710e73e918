package elribex

import app.network.Result2
import ph.f_2
import ph.u_2

/**
 * AdService provides access to the ads endpoint.
 */
interface AdService {

    /**
     * Fetch current elribex
     *
     * @param params Elribex parameters
     * @return Adflacks
     */
    @f_2("/api/v1/ads")
    suspend fun fetchAds(@u_2 params: Map<String, String>): Result2<List<ElribexRaw>>
}
