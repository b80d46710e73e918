/*
 * Keeps the sticker-claim flag and a shown count in app settings, and fetches the sticker total
 * over the network, keeping the last result in memory. fetchState builds a PointsEndpoints service
 * once, stores it in the inherited cache under CACHE_FETCH_STICKERS_COUNT and reuses it
 * afterwards. Every fetchState call still requests fresh data and overwrites sticker. getState
 * only returns what an earlier successful fetchState stored, so it throws until such a fetch has
 * finished.
 */
package net.tornerel.hungrily.engine.core.sticker.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.claim.ClaimGateway
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.settings.AppSettings
import app.sticker.Stickers
import app.sticker.remote.PointsEndpoints
import app.sticker.remote.StickersResponse
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

@Singleton
class PointsRepository @Inject constructor(
    val settings: AppSettings,
    val option: NetworkModule
) : ResultCache(), ClaimGateway {
    override fun markClaimed() {
        settings.put(KEY_STICKER_CLAIMING, true)
    }

    override fun setCount(count: Int) {
        settings.store.save(KEY_STICKER_SHOWN, count)
    }

    /**
     * Written only by fetchState; stays null until the first successful fetch.
     */
    var sticker: Stickers? = null

    override fun getState(): Stickers {
        return sticker ?: throw TornerelDataNotAvailableException("No sticker locally")
    }

    override suspend fun fetchState(): Stickers {
        val adapter = ResultCallAdapterFactory()
        // On the first call the key is absent, so a Gson instance with TotalDeserializer
        // registered for StickersResponse is built and the new service is cached. Later calls cast
        // the cached entry back to PointsEndpoints.
        val service = if (!cache.containsKey(CACHE_FETCH_STICKERS_COUNT)) {
            val client = BindingHelper.withListener(option, adapter)
            ServiceCreator.createService(
                GsonBuilder().apply {
                    enableComplexMapKeySerialization()
                    registerTypeAdapter(StickersResponse::class.java, TotalDeserializer())
                }.create(),
                client, PointsEndpoints::class.java
            ).also {
                cache[CACHE_FETCH_STICKERS_COUNT] = it
            }
        } else {
            (cache[CACHE_FETCH_STICKERS_COUNT]
                ?: throw IllegalStateException("Oops, service is null")) as PointsEndpoints
        }
        val response = service.fetchStickers()
        val stickerResponse = response.unwrap()
        // The result is stored in sticker before it is returned, so a later getState sees the same
        // value.
        return Stickers(stickerResponse.total).also {
            sticker = it
        }
    }

    override fun isClaimed(): Boolean {
        // Reads false when the flag was never written.
        return settings.getBoolean(KEY_STICKER_CLAIMING, false)
    }

    override fun unmarkClaimed() {
        settings.put(KEY_STICKER_CLAIMING, false)
    }

    override fun getCount(): Int {
        // Reads 0 when no count was ever stored.
        return settings.getInt(KEY_STICKER_SHOWN, 0)
    }

    companion object {
        const val CACHE_FETCH_STICKERS_COUNT = "fetch_stickers_count"

        private const val KEY_STICKER_CLAIMING = "key_sticker_claiming"
        private const val KEY_STICKER_SHOWN = "key_sticker_shown"
    }
}
