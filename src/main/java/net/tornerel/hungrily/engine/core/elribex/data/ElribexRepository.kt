/*
 * Fetches ads for a parameter map through an AdService and maps each raw record into an Elribex
 * model. The service is built lazily with a lenient Gson that routes List<ElribexRaw> through
 * ElribexDeserializer, then stored in the inherited cache. The first fetch builds it, and every
 * later fetch reuses the stored instance.
 */
package net.tornerel.hungrily.engine.core.elribex.data

import elribex.AdService
import elribex.ElribexRaw
import elribex.model.Elribex
import elribex.model.ElribexPhoto
import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.listing.ItemSource
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.reflect.typetoken.TypeToken
import com.google.gson.GsonBuilder

class ElribexRepository(
    private val client: NetworkModule
) : ResultCache(), ItemSource {

    override suspend fun fetch(params: Map<String, String>): List<Elribex> {
        // The service is built once and kept under "fetch_elribex"; later calls reuse it.
        val service: AdService = if (!cache.containsKey("fetch_elribex")) {
            val bindingHelper = BindingHelper.withListener(client, ResultCallAdapterFactory())
            // Lenient Gson with the deserializer bound to List<ElribexRaw>, so the response's
            // "ads" array becomes the list.
            val creator = ServiceCreator.createService(
                GsonBuilder().setLenient().registerTypeAdapter(
                    ElribexListToken().type,
                    ElribexDeserializer()
                ).create(),
                bindingHelper,
                AdService::class.java
            ) as AdService
            // Storing the service here is what lets the else branch find it on the next call.
            cache["fetch_elribex"] = creator

            creator
        } else {
            // The else branch runs only when the key exists, so reaching null here means a null
            // value was stored under it.
            val cached = (cache["fetch_elribex"]
                ?: throw IllegalStateException("Oops, service is null"))
            cached as AdService
        }

        // Each ElribexRaw becomes one Elribex in the same order, and a null action is replaced by
        // an empty string.
        val call = service.fetchAds(params).unwrap().map {
            Elribex(
                uuid = it.uuid,
                accountName = it.accountName,
                action = it.action.orEmpty(),
                actionValue = it.actionValue,
                code = it.code,
                photo = it.photo.run {
                    // The nested photo is flattened into its base url plus the url of each of its
                    // three size variants.
                    ElribexPhoto(url = url, small = small.url, medium = medium.url, large = large.url)
                },
                seq = it.seq,
                title = it.title,
                description = it.description,
                createdAt = it.createdAt
            )
        }

        return call
    }

    /**
     * Keeps the full generic type, so registration matches List<ElribexRaw> rather than any List.
     */
    private class ElribexListToken : TypeToken<List<@JvmSuppressWildcards ElribexRaw>>()

}
