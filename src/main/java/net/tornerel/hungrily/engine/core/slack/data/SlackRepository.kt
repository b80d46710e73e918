/*
 * Sends six recommendation payload types to a remote endpoint through RecommendationApi and
 * returns each unwrapped String response. Each method builds its service on first use and stores
 * it in the inherited cache under its own key. Later calls reuse that stored service instead of
 * building it again. The service instances differ only in their Gson setup, which registers a
 * serializer for that method's payload class. So one RecommendationApi interface backs up to six
 * cached clients.
 */
package net.tornerel.hungrily.engine.core.slack.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.api.DataService
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.recommend.RecommendationApi
import app.recommendation.CateringInquiry
import app.recommendation.RecommendedCatering
import app.recommendation.RecommendedLocation
import app.recommendation.RecommendedResto
import app.recommendation.RecommendedTable
import app.recommendation.RecommendedVenue
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SlackRepository @Inject constructor(
        val option: NetworkModule) : ResultCache(), DataService {

    /**
     * Sends a RecommendedCatering through RecommendationApi and returns the unwrapped String
     * response. Each of the five methods below follows the same build-or-reuse pattern, under its
     * own key and with its own serializer.
     */
    override suspend fun sendRecommendedCatering(recommendedCatering: RecommendedCatering): String {
        // Only the build branch uses this factory; on reuse, the cached service keeps the factory
        // it was first built with.
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: RecommendationApi

        // The key is per method, not per interface, so catering and venue each get their own
        // RecommendationApi instance and never see each other's serializer.
        if (!cache.containsKey("send_recommended_catering")) {
            service = BindingHelper.withListener(option, callAdapterFactory).let { client ->

                val gsonBuilder = GsonBuilder()
                // Null fields are written as explicit JSON nulls instead of being dropped, in this
                // method and in every other one.
                gsonBuilder.serializeNulls()
                // Pretty printing is set only for catering, so its request bodies are indented
                // while the other five methods send compact JSON.
                gsonBuilder.setPrettyPrinting()
                // registerTypeAdapter matches the exact class, so a subclass of
                // RecommendedCatering would not use this serializer.
                gsonBuilder.registerTypeAdapter(RecommendedCatering::class.java, RecommendedCateringSerializer())

                val gson = gsonBuilder.create()

                // The cast throws ClassCastException if createService returns anything other than
                // a RecommendationApi.
                ServiceCreator.createService(gson, client, RecommendationApi::class.java) as RecommendationApi

            }

            // The service is stored only after the whole build succeeds, so a failure above leaves
            // no entry and the next call tries the build again.
            cache.put("send_recommended_catering", service)

        } else {
            // A key present but mapped to null fails here with IllegalStateException. Any
            // non-RecommendationApi stored under this key fails the cast with
            // ClassCastException.
            service = (cache["send_recommended_catering"] ?: throw IllegalStateException("Oops, service is null")) as RecommendationApi
        }

        val response = service.postRecommendedCatering(recommendedCatering)

        // The String comes from unwrap on the call result rather than from the raw response.
        return response.unwrap()
    }

    /**
     * Same build-or-reuse flow as catering, without pretty printing.
     */
    override suspend fun sendRecommendedVenue(recommendedVenue: RecommendedVenue): String {
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: RecommendationApi

        // A service cached under another method's key is never picked up here, even though it is
        // the same interface type.
        if (!cache.containsKey("send_recommended_venue")) {
            service = BindingHelper.withListener(option, callAdapterFactory).let { client ->

                val gsonBuilder = GsonBuilder()
                gsonBuilder.serializeNulls()
                gsonBuilder.registerTypeAdapter(RecommendedVenue::class.java, RecommendedVenueSerializer())

                val gson = gsonBuilder.create()

                ServiceCreator.createService(gson, client, RecommendationApi::class.java) as RecommendationApi

            }

            cache.put("send_recommended_venue", service)

        } else {
            service = (cache["send_recommended_venue"] ?: throw IllegalStateException("Oops, service is null")) as RecommendationApi
        }

        // Calls the venue endpoint on the service, whether it was just built or taken from the
        // cache.
        val response = service.postRecommendedVenue(recommendedVenue)

        return response.unwrap()
    }

    override suspend fun sendRecommendedTable(recommendedTable: RecommendedTable): String {
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: RecommendationApi

        // Table requests are cached separately under send_recommended_table.
        if (!cache.containsKey("send_recommended_table")) {
            service = BindingHelper.withListener(option, callAdapterFactory).let { client ->

                val gsonBuilder = GsonBuilder()
                gsonBuilder.serializeNulls()
                gsonBuilder.registerTypeAdapter(RecommendedTable::class.java, RecommendedTableSerializer())

                val gson = gsonBuilder.create()

                ServiceCreator.createService(gson, client, RecommendationApi::class.java) as RecommendationApi

            }

            cache.put("send_recommended_table", service)

        } else {
            service = (cache["send_recommended_table"] ?: throw IllegalStateException("Oops, service is null")) as RecommendationApi
        }

        val response = service.postRecommendedTable(recommendedTable)

        return response.unwrap()
    }

    /**
     * Resto follows the same pattern, with its own key and RecommendedRestoSerializer.
     */
    override suspend fun sendRecommendedResto(recommendedResto: RecommendedResto): String {
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: RecommendationApi

        if (!cache.containsKey("send_recommended_resto")) {
            service = BindingHelper.withListener(option, callAdapterFactory).let { client ->

                val gsonBuilder = GsonBuilder()
                gsonBuilder.serializeNulls()
                gsonBuilder.registerTypeAdapter(RecommendedResto::class.java, RecommendedRestoSerializer())

                val gson = gsonBuilder.create()

                ServiceCreator.createService(gson, client, RecommendationApi::class.java) as RecommendationApi

            }

            cache.put("send_recommended_resto", service)

        } else {
            service = (cache["send_recommended_resto"] ?: throw IllegalStateException("Oops, service is null")) as RecommendationApi
        }

        val response = service.postRecommendedResto(recommendedResto)

        return response.unwrap()
    }

    override suspend fun sendCateringInquiry(cateringInquiry: CateringInquiry): String {
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: RecommendationApi

        // Catering inquiries use a key distinct from send_recommended_catering, so their compact
        // serializer setup never mixes with the pretty-printed catering client.
        if (!cache.containsKey("send_catering_inquiry")) {
            service = BindingHelper.withListener(option, callAdapterFactory).let { client ->

                val gsonBuilder = GsonBuilder()
                gsonBuilder.serializeNulls()
                gsonBuilder.registerTypeAdapter(CateringInquiry::class.java, CateringInquirySerializer())

                val gson = gsonBuilder.create()

                ServiceCreator.createService(gson, client, RecommendationApi::class.java) as RecommendationApi

            }

            cache.put("send_catering_inquiry", service)

        } else {
            // As in the other methods, a null entry throws IllegalStateException before the cast
            // runs.
            service = (cache["send_catering_inquiry"] ?: throw IllegalStateException("Oops, service is null")) as RecommendationApi
        }

        val response = service.postCateringInquiry(cateringInquiry)

        return response.unwrap()
    }

    override suspend fun sendRecommendedLocation(recommendedLocation: RecommendedLocation): String {
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: RecommendationApi

        // Location is the sixth key, so at most six services accumulate in the cache from this
        // class.
        if (!cache.containsKey("send_recommended_location")) {
            service = BindingHelper.withListener(option, callAdapterFactory).let { client ->

                val gsonBuilder = GsonBuilder()
                gsonBuilder.serializeNulls()
                gsonBuilder.registerTypeAdapter(RecommendedLocation::class.java, RecommendedLocationSerializer())

                val gson = gsonBuilder.create()

                ServiceCreator.createService(gson, client, RecommendationApi::class.java) as RecommendationApi

            }

            cache.put("send_recommended_location", service)

        } else {
            service = (cache["send_recommended_location"] ?: throw IllegalStateException("Oops, service is null")) as RecommendationApi
        }

        // Each call issues one request; nothing here retries or caches responses, only the service
        // objects.
        val response = service.postRecommendedLocation(recommendedLocation)

        return response.unwrap()
    }
}
