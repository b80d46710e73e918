/*
 * Builds a VenueApi service on the first fetch, stores it in the cache inherited from ResultCache
 * under the key "fetch", and reuses it on later calls. Each call sends params to fetchVenues,
 * unwraps the result and maps every VenueRaw to Venue.
 */
package net.tornerel.hungrily.engine.core.venue.venuelist.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import com.google.gson.GsonBuilder
import gateway.VenuesContract
import app.reflect.typetoken.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import mapper.toVenue
import app.venue.Venue
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import venue.VenueRaw
import venue.VenueApi

@Singleton
class VenuesRepository @Inject constructor(
    private val option: NetworkModule
) : ResultCache(), VenuesContract {
    /**
     * JvmSuppressWildcards keeps the captured type as List<VenueRaw> without a wildcard, so it
     * equals the registered adapter type.
     */
    class VenuesTypeToken : TypeToken<List<@JvmSuppressWildcards VenueRaw>>()

    override suspend fun fetch(params: Map<String, String>): List<Venue> {
        val adapterFactory = ResultCallAdapterFactory()
        val service: VenueApi = if (!cache.containsKey("fetch")) {
            val okHttpClient =
                BindingHelper.withListener(
                    option,
                    adapterFactory
                )

            val gsonBuilder = GsonBuilder()
            gsonBuilder.serializeNulls()
            // Every List<VenueRaw> this Gson parses goes through VenuesDeserializer, which expects
            // an object wrapping a "venues" array.
            gsonBuilder.registerTypeAdapter(VenuesTypeToken().type, VenuesDeserializer())

            ServiceCreator.createService(
                gsonBuilder.create(),
                okHttpClient,
                VenueApi::class.java
            ).also {
                cache["fetch"] = it
            }
        } else {
            // A key that is present but maps to null is rejected with an exception before the
            // cast.
            if (cache["fetch"] == null) {
                throw IllegalStateException(
                    "Oops, service is null"
                )
            }
            cache["fetch"] as VenueApi
        }

        return service.fetchVenues(params).unwrap().map { it.toVenue() }
    }

}
