/*
 * Loads products for three lookups: a list by parameters, one product by id, and one product by
 * account and SKU. Each lookup lazily builds a ProductApi service with a Gson suited to its
 * response shape. It caches that service in the inherited ResultCache map under its own key, so
 * later calls skip the build. List responses go through ProductsDeserializer and the by-id
 * response goes through ProductDeserializer. Every ProductRaw ends in ProductMapper.toProduct.
 */
package net.tornerel.hungrily.engine.core.product.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.factory.ProductMapper
import app.factory.ProductRaw
import app.factory.ProductApi
import app.catalog2.Product
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.reflect.typetoken.TypeToken
import app.reservation2.TableRepository
import com.google.gson.GsonBuilder
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import javax.inject.Inject

class ProductRepository @Inject constructor(private val option: NetworkModule) : ResultCache(),
    TableRepository {
    override suspend fun fetch(params: Map<String, String>): List<Product> {
        val clientBuilder = ResultCallAdapterFactory()
        // Presence of the key alone decides the build, so a key holding null sends the call to the
        // else branch, which throws IllegalStateException.
        val service = if (!cache.containsKey("fetch_products")) {
            val retrofit = BindingHelper.withListener(option, clientBuilder)
            val gsonBuilder = GsonBuilder()

            // Registered for the list type, so the whole response body is handed to
            // ProductsDeserializer.
            gsonBuilder.registerTypeAdapter(ProductListType().type, ProductsDeserializer())
            // builder flags known only by their shrunk field names
            gsonBuilder.enableComplexMapKeySerialization()
            gsonBuilder.serializeNulls()

            val builtService = ServiceCreator.createService(
                gsonBuilder.create(),
                retrofit,
                ProductApi::class.java
            )

            cache["fetch_products"] = builtService
            builtService
        } else {
            if (cache["fetch_products"] == null) {
                throw IllegalStateException("Oops, service is null")
            }

            // The cast relies on only this method writing under "fetch_products". A value of
            // another type stored there would fail with ClassCastException.
            cache["fetch_products"] as ProductApi
        }


        val result = service.getProducts(params).unwrap()
        return result.map { ProductMapper.toProduct(it) }
    }

    override suspend fun getProduct(id: Int): Product {
        val clientBuilder = ResultCallAdapterFactory()
        // This lookup needs its own key because its Gson decodes ProductRaw differently from the
        // list services.
        val service = if (!cache.containsKey("fetch_by_id")) {
            val retrofit = BindingHelper.withListener(option, clientBuilder)
            val gsonBuilder = GsonBuilder()

            // Registered for ProductRaw itself, so the single-object response is unwrapped from
            // its "product" wrapper.
            gsonBuilder.registerTypeAdapter(ProductRaw::class.java, ProductDeserializer())
            gsonBuilder.enableComplexMapKeySerialization()
            gsonBuilder.serializeNulls()

            val builtService = ServiceCreator.createService(
                gsonBuilder.create(),
                retrofit,
                ProductApi::class.java
            )

            cache["fetch_by_id"] = builtService
            builtService
        } else {
            if (cache["fetch_by_id"] == null) {
                throw IllegalStateException("Oops, service is null")
            }

            cache["fetch_by_id"] as ProductApi
        }

        val result = service.getProduct(id).unwrap()
        return ProductMapper.toProduct(result)
    }

    override suspend fun findProductBySku(accountId: Int, sku: String): Product {
        val clientBuilder = ResultCallAdapterFactory()
        val service = if (!cache.containsKey("fetch_by_sku")) {
            val retrofit = BindingHelper.withListener(option, clientBuilder)
            val gsonBuilder = GsonBuilder()

            // This lookup gets its own key and token even though its setup matches fetch_products,
            // so the two cached services stay independent.
            gsonBuilder.registerTypeAdapter(ProductBySkuListType().type, ProductsDeserializer())
            gsonBuilder.enableComplexMapKeySerialization()
            gsonBuilder.serializeNulls()

            val builtService = ServiceCreator.createService(
                gsonBuilder.create(),
                retrofit,
                ProductApi::class.java
            )

            cache["fetch_by_sku"] = builtService
            builtService
        } else {
            if (cache["fetch_by_sku"] == null) {
                throw IllegalStateException("Oops, service is null")
            }

            cache["fetch_by_sku"] as ProductApi
        }

        // The filter limits results to active products with this SKU and account, and accountId is
        // sent as a decimal string.
        val query = RequestParameterHelper()
        query.addFilter("active")
        query.add("sku", sku)
        query.add("account_id", accountId.toString())

        val result = service.getProducts(query.params).unwrap()
        // Only the first match is returned, and any further products with the same SKU are
        // ignored. An empty result has no index 0 and throws instead of returning a product.
        return ProductMapper.toProduct(result[0])
    }

    companion object {}

    internal class ProductListType : TypeToken<List<@JvmSuppressWildcards ProductRaw>?>()

    internal class ProductBySkuListType : TypeToken<List<@JvmSuppressWildcards ProductRaw>?>()
}
