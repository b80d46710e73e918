package venue

import app.network.Result2
import ph.f_2
import ph.u_2

interface VenueApi {

    /**
     * Callers get the venue list wrapped in Result2, never the bare list.
     */
    @f_2("/api/public/v3/venues")
    suspend fun fetchVenues(@u_2 parameters: Map<String, String>): Result2<List<VenueRaw>>
}
