/*
 * Sends and verifies mobile-number change codes through a remote endpoint client that is cached
 * under a string key in the inherited cache map. sendCode and verify follow the same path. Each
 * looks up its own key, and on a miss it builds the client from the injected option, a result call
 * adapter factory and a Gson converter. It then calls the endpoint and unwraps the result into a
 * String. The two keys hold separate clients of the same endpoint type.
 */
package net.tornerel.hungrily.engine.core.changenumber.data

import api.NetworkModule as ApiOption
import address.BindingHelper.withListener as createApiClient
import app.profile2.ProfileApi as ChangeMobileServiceEndpoint
import retrofit2.converter.gson.GsonConverterFactory as JsonEncoder
import app.product.service.ProductService
import javax.inject.Inject
import javax.inject.Singleton
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap

/**
 * Being a singleton, one instance and its cache are shared by everyone who injects this
 * repository.
 */
@Singleton
class ChangeMobileNumberRepository @Inject constructor(
    private val option: ApiOption
) : ResultCache(),
    ProductService {
    // Each endpoint is built once per key and then reused from the inherited cache.
    override suspend fun sendCode(mobileNumber: String): String {
        val productApiProvider = ResultCallAdapterFactory()
        val productApi: ChangeMobileServiceEndpoint
        // On a miss the new client is stored under the key, so later calls take the else branch
        // instead of rebuilding.
        productApi = if (!cache.containsKey("generate_code")) {
            val apiClient = createApiClient(option, productApiProvider)
            apiClient.addConverterFactory(JsonEncoder.create())
            apiClient.create(ChangeMobileServiceEndpoint::class.java).apply {
                cache["generate_code"] = this
            }
        } else {
            // A key that is present but holds null is not rebuilt; sendCode keeps throwing until
            // that entry changes.
            if (cache["generate_code"] == null) throw IllegalStateException("Oops, service is null")
            cache["generate_code"] as ChangeMobileServiceEndpoint
        }
        val result = productApi.updateMobilePhone(mobileNumber)
        return result.unwrap()
    }

    /**
     * Same steps as sendCode but keyed by verify_code, so it never reuses the client sendCode
     * built.
     */
    override suspend fun verify(code: String): String {
        val productApiProvider = ResultCallAdapterFactory()
        val productApi: ChangeMobileServiceEndpoint
        productApi = if (!cache.containsKey("verify_code")) {
            val apiClient = createApiClient(option, productApiProvider)
            apiClient.addConverterFactory(JsonEncoder.create())
            apiClient.create(ChangeMobileServiceEndpoint::class.java).apply {
                cache["verify_code"] = this
            }
        } else {
            if (cache["verify_code"] == null) throw IllegalStateException("Oops, service is null")
            cache["verify_code"] as ChangeMobileServiceEndpoint
        }
        val result = productApi.verifyMobileCode(code)
        return result.unwrap()
    }

}
