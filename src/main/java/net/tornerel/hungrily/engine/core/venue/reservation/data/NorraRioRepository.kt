/*
 * Fetches venues and submits reservations through NorraRioService, building each service from the
 * NetworkModule. Each of the three operations registers different Gson adapters. fetchBranches
 * uses the list deserializer, fetchBranch uses the single-venue deserializer, and
 * submitReservation uses the request serializer and the result deserializer. Because of this, the
 * operations do not share one service. The first call of an operation builds its service and
 * stores it in the inherited cache under a fixed key, and later calls reuse it. Raw responses are
 * unwrapped and turned into NorraRio entities or a reservation id.
 */
package net.tornerel.hungrily.engine.core.venue.reservation.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.repository3.RemoteDataSource
import app.venue.CreateNorraRioRequest
import app.venue.NorraRio
import com.google.gson.GsonBuilder
import norrario.CreateNorraRioResultRaw
import norrario.NorraRioService
import norrario.toEntity
import norrario.NorraRioRaw
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NorraRioRepository @Inject constructor(private val option: NetworkModule):
    RemoteDataSource,
    ResultCache() {
    override suspend fun fetchBranches(params: Map<String, String>): List<NorraRio> {
        val adapter = ResultCallAdapterFactory()
        // Endpoints are built once per key and reused from the cache afterwards.
        val endpoint: NorraRioService = when (cache.containsKey("fetch_all")) {
            // A key that is present but maps to null raises an error; the service is not rebuilt.
            true -> when (cache["fetch_all"] == null) {
                true -> throw IllegalStateException("Oops, service is null")
                else -> cache["fetch_all"] as NorraRioService
            }
            else -> {
                // The adapter created above is only passed on here, when a new service has to be
                // built.
                val client = BindingHelper.withListener(option, adapter)
                // Only the list deserializer is registered. getVenues must return the exact type
                // that NorraRioListToken describes, or this adapter is never used.
                val gson = GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapter(
                        NorraRioListToken().type,
                        NorraRioListDeserializer()
                    )
                    .create()
                val service = ServiceCreator.createService(
                    gson,
                    client,
                    NorraRioService::class.java
                )
                cache["fetch_all"] = service
                service
            }
        }
        // Each NorraRioRaw the list deserializer produces is mapped to a NorraRio, so an empty
        // array gives an empty list.
        val result = endpoint.getVenues(params).unwrap()
        return result.map {
            it.toEntity()
        }
    }

    override suspend fun fetchBranch(id: Int): NorraRio {
        val adapter = ResultCallAdapterFactory()
        val endpoint: NorraRioService = when (cache.containsKey("fetch_by_id")) {
            true -> when (cache["fetch_by_id"] == null) {
                true -> throw IllegalStateException("Oops, service is null")
                else -> cache["fetch_by_id"] as NorraRioService
            }
            else -> {
                val client = BindingHelper.withListener(option, adapter)
                // Any NorraRioRaw this service reads goes through NorraRioDeserializer, which
                // first unwraps the "json" and "venue" keys.
                val gson = GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapter(NorraRioRaw::class.java, NorraRioDeserializer())
                    .create()
                val service = ServiceCreator.createService(
                    gson,
                    client,
                    NorraRioService::class.java
                )
                cache["fetch_by_id"] = service
                service
            }
        }
        val result = endpoint.getVenue(id).unwrap()
        return result.toEntity()
    }

    override suspend fun submitReservation(request: CreateNorraRioRequest): Int {
        val adapter = ResultCallAdapterFactory()
        val endpoint: NorraRioService = when (cache.containsKey("send")) {
            true -> when (cache["send"] == null) {
                true -> throw IllegalStateException("Oops, service is null")
                else -> cache["send"] as NorraRioService
            }
            else -> {
                val client = BindingHelper.withListener(option, adapter)
                // This builder has no serializeNulls call, so null members written by the request
                // serializer are dropped from the sent body. The reply's "venue" wrapper is
                // removed by CreateVenueResultDeserializer.
                val gson = GsonBuilder()
                    .registerTypeAdapter(CreateNorraRioResultRaw::class.java, CreateVenueResultDeserializer())
                    .registerTypeAdapter(CreateNorraRioRequest::class.java, CreateVenueRequestSerializer())
                    .create()
                val service = ServiceCreator.createService(
                    gson,
                    client,
                    NorraRioService::class.java
                )
                cache["send"] = service
                service
            }
        }
        val request = endpoint.createNorraRio(request).unwrap()
        // Only the id of the created reservation is returned to the caller.
        return request.id
    }
}
