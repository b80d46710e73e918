package elribex

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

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
    @GET("/api/v1/ads")
    suspend fun fetchAds(@QueryMap params: Map<String, String>): Result2<List<ElribexRaw>>
}
