/*
 * Supplies catering reservations from a remote API: it lists them by query parameters, loads one
 * by id, and creates one. Each method builds its own CateringApi service with its own Gson
 * adapters on first use and stores it in the inherited cache under a fixed key, so later calls
 * reuse it. Each call's result is unwrapped. Raw records are then converted to reservations, or
 * the created id is wrapped in a result.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.data

import api.NetworkModule
import address.ServiceCreator
import address.BindingHelper
import app.catering2.CateringApi
import app.catering2.CateringRaw
import app.catering2.CateringSummary
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.packageimage.CateringReservation
import app.packageimage.CreateCateringRequest
import app.packageimage.CreateCateringResult
import app.reflect.typetoken.TypeToken
import app.remote2.RemoteSource
import app.remote2.ResponseMapper.convert
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CateringReservationRepository @Inject constructor(
    private val option: NetworkModule,
): ResultCache(), RemoteSource {

    override suspend fun fetchAll(params: Map<String, String>): List<CateringReservation> {
        val key = "fetch_all"
        // The list adapter is registered for List<CateringRaw> through the token type, so it
        // applies only where that exact list type is parsed.
        if (!cache.containsKey(key)) {
            val client = BindingHelper.withListener(option, ResultCallAdapterFactory())
            cache[key] = ServiceCreator.createService(
                GsonBuilder()
                .setLenient()
                .registerTypeAdapter(CateringListTypeToken().type, CateringListDeserializer())
                .create(), client, CateringApi::class.java
            )
        }

        // The cast below expects a CateringApi under this key; each method uses its own key, so no
        // method reads another method's service.
        val service = cache[key] ?: error("Oops, service is null")
        val caterings = (service as CateringApi).getBranchCaterings(params).unwrap()
        return caterings.map { it.convert() }
    }

    override suspend fun fetchById(id: Int): CateringReservation {
        val key = "get_by_id"
        if (!cache.containsKey(key)) {
            val client = BindingHelper.withListener(option, ResultCallAdapterFactory())
            cache[key] = ServiceCreator.createService(
                GsonBuilder()
                    .setLenient()
                    .registerTypeAdapter(CateringRaw::class.java, CateringDeserializer())
                    .create(), client, CateringApi::class.java
            )
        }

        val service = cache[key] ?: error("Oops, service is null")
        val catering = (service as CateringApi).getCateringByPublicId(id).unwrap()
        // A null result from the call throws here instead of being converted.
        return catering!!.convert()
    }

    override suspend fun update(newItem: CreateCateringRequest): CreateCateringResult {
        val key = "send_catering_reservation"
        if (!cache.containsKey(key)) {
            val client = BindingHelper.withListener(option, ResultCallAdapterFactory())
            // Unlike the two fetch services, this Gson is not lenient. It registers both the
            // outgoing request serializer and the reply's summary deserializer.
            cache[key] = ServiceCreator.createService(
                GsonBuilder()
                    .registerTypeAdapter(CateringSummary::class.java, CreateCateringResultDeserializer())
                    .registerTypeAdapter(CreateCateringRequest::class.java, CreateCateringRequestSerializer())
                    .create(), client, CateringApi::class.java
            )
        }

        val service = cache[key] ?: error("Oops, service is null")
        val response = (service as CateringApi).postCreateCatering(newItem).unwrap()
        // Only the id of the returned summary is carried into the result.
        return CreateCateringResult(id = response.id)
    }

    // Carries the generic list type used to register the list deserializer
    class CateringListTypeToken: TypeToken<List<@JvmSuppressWildcards CateringRaw>>()
}
