/*
 * Fetches catering packages over HTTP and maps each raw item to a CateringPackage. The CateringApi
 * service is built from a custom Gson and HTTP client. It is stored in the inherited cache under a
 * single key, so a fetch that finds that key reuses the stored service instead of building it
 * again.
 */
package net.tornerel.hungrily.engine.core.catering.packages.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.catering.CateringApi
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.toOutletModel
import app.network.unwrap
import app.packageimage.CateringPackage
import app.remote.ItemSource

@Singleton
class CateringPackagesRepository
@Inject
constructor(
    private val option: NetworkModule
): ResultCache(), ItemSource {

    /**
     * Download entries from server
     */
    override suspend fun fetch(parameters: Map<String, String>): List<CateringPackage> {
        // A new factory is created on every call, but it is only used when the service has to be
        // built.
        val callAdapterFactory = ResultCallAdapterFactory()
        val service: CateringApi =
            if (!cache.containsKey("fetch_catering_packages")) {
                val httpClient = BindingHelper.withListener(option, callAdapterFactory)
                // Responses typed as the token's list type go through
                // CateringPackagesDeserializer, which reads them from the catering_packages
                // member.
                val gson = GsonBuilder()
                    .also { it.serializeNulls() }
                    .registerTypeAdapter(CateringPackagesTypeToken().type, CateringPackagesDeserializer())
                    .create()

                val created: CateringApi = ServiceCreator.createService(gson, httpClient, CateringApi::class.java)
                cache.put("fetch_catering_packages", created)
                created
            } else {
                // If the key exists but maps to null, this throws; a value of another type fails
                // the cast with ClassCastException.
                val cached = cache["fetch_catering_packages"]
                    ?: throw IllegalStateException("Oops, service is null")
                cached as CateringApi
            }

        val result = service.fetchPackages(parameters)
        // The result is unwrapped, and each item is mapped with toOutletModel, keeping its order.
        return result.unwrap().map { it.toOutletModel() }
    }

}
