/*
 * Sends an order manifest form to the server and turns the reply into a manifest id plus the ids
 * of its orders. Each public method first looks up a ManifestApi service in the cache map
 * inherited from ResultCache under its own fixed key. If the service is absent, the method builds
 * one with ServiceCreator, stores it, and reuses it on later calls. The Gson used for that service
 * registers SendOrderManifestFormSerializer for the outgoing form and
 * SendOrderManifestResultDeserializer for the incoming ManifestResponse. The two methods differ
 * only in the cache key and in which ManifestApi endpoint they call.
 */
package net.tornerel.hungrily.engine.core.ordermanifest.data

import app.manifest.ManifestResponse
import app.manifest.ManifestApi
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import api.NetworkModule
import app.order2.OrderManifestForm
import app.order2.SendOrderManifestResult
import app.qualefen.remote.QualeFenApi
import address.BindingHelper
import address.ServiceCreator
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderManifestRepository @Inject constructor(
    private val option: NetworkModule
): ResultCache(), QualeFenApi {

    override suspend fun fetchHours(form: OrderManifestForm): SendOrderManifestResult {
        // A key that is present but maps to null throws an IllegalStateException instead of
        // rebuilding the service. The trailing cast throws a ClassCastException if the cached
        // entry is not a ManifestApi.
        val service = if (cache.containsKey("send_order_manifest_stickered_v3")) {
            cache["send_order_manifest_stickered_v3"] ?: error("Oops, service is null")
        } else {
            val id = "send_order_manifest_stickered_v3"
            // serializeNulls keeps the null members written by the form serializer as JSON nulls
            // in the request body. Without it, those members would be dropped.
            val service = ServiceCreator.createService(
                GsonBuilder().serializeNulls().enableComplexMapKeySerialization()
                    .registerTypeAdapter(OrderManifestForm::class.java, SendOrderManifestFormSerializer())
                    .registerTypeAdapter(ManifestResponse::class.java, SendOrderManifestResultDeserializer())
                    .create(),
                BindingHelper.withListener(
                    option,
                    ResultCallAdapterFactory()
                ),
                ManifestApi::class.java)
            cache[id] = service
            service
        } as ManifestApi

        // The reply is unwrapped and its order ids are copied in response order. An empty orders
        // list gives an empty ordersId.
        return service.createManifestViaStickers(form).unwrap().let { res ->
            SendOrderManifestResult(
                manifestId = res.id,
                ordersId = res.orders.map { it.id }
            )
        }
    }

    /**
     * Uses a separate cache key from fetchHours, so each endpoint keeps its own service instance
     * while sharing the same Gson setup.
     */
    override suspend fun submitHours(form: OrderManifestForm): SendOrderManifestResult {
        val service = if (cache.containsKey("send_order_manifest_v3")) {
            cache["send_order_manifest_v3"] ?: error("Oops, service is null")
        } else {
            val id = "send_order_manifest_v3"
            val service = ServiceCreator.createService(
                GsonBuilder().serializeNulls().enableComplexMapKeySerialization()
                    .registerTypeAdapter(OrderManifestForm::class.java, SendOrderManifestFormSerializer())
                    .registerTypeAdapter(ManifestResponse::class.java, SendOrderManifestResultDeserializer())
                    .create(),
                BindingHelper.withListener(
                    option,
                    ResultCallAdapterFactory()
                ),
                ManifestApi::class.java)
            cache[id] = service
            service
        } as ManifestApi

        return service.createManifest(form).unwrap().let { res ->
            SendOrderManifestResult(
                manifestId = res.id,
                ordersId = res.orders.map { it.id }
            )
        }
    }
}
