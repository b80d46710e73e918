/*
 * Adds, deletes, lists and fetches single favorite products over FavoriteApi, keeping two caches
 * in step with the results. Each method first looks up its FavoriteApi service in the inherited
 * cache under its own tag, building it on first use with the Gson adapters its response needs.
 * After a call is unwrapped and mapped to FavoriteProduct, the product is written to ProductCache
 * with isFavorite set and productsById is updated to match. The add and delete methods also notify
 * every registered listener, and the single-fetch method reads productsById before going to the
 * network.
 */
package net.tornerel.hungrily.engine.core.favoriteproduct.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.address.service.AddressRepository
import app.animation.ApiClient
import app.factory.ProductCache
import app.favorite.AddFavoriteRaw as AddFavoriteRequest
import app.favorite.FavoriteMapper.toDomain
import app.favorite.FavoriteProductRaw
import app.favorite.FavoriteApi
import app.favorite2.FavoriteProduct
import app.network.Result2 as Call
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException

/**
 * As a singleton, one productsById, one listener map and one service cache are shared by every
 * caller of this repository.
 */
@Singleton
class FavoritesRepository @Inject constructor(val option: NetworkModule, var inMemoryProducts: ProductCache) : AddressRepository, ResultCache() {
    /**
     * Favorites keyed by product id, each holding the product copy with isFavorite = true. Add,
     * list and single fetch fill it, delete removes from it, and fetchDefaultAddress reads it
     * first.
     */
    val productsById: HashMap<Int, FavoriteProduct> = hashMapOf()
    /**
     * Callbacks keyed by string. Each one gets onResult(true, ...) after a successful add or
     * delete, but not after a list or single fetch.
     */
    val listeners: HashMap<String, AddressRepository.ResultCallback> = hashMapOf()

    /**
     * Adds productId to accountId's favorites. It gets or builds the service, sends the request,
     * unwraps it, maps the result to domain, marks the product as favorite in both caches and then
     * notifies the listeners.
     */
    override suspend fun fetchNearbyAddresses(productId: Int, accountId: Int): FavoriteProduct {
        // Each method uses a distinct tag, so the four services, each built with a different Gson
        // setup, sit side by side in the shared cache.
        val FETCH_FAVORITES_TAG = "add_to_favorite"
        val callAdapterFactory = ResultCallAdapterFactory()

        // Services are created once per tag and reused from the cache afterwards
        val service: FavoriteApi
        // The first call builds a Gson that writes the request through AddFavoriteSerializer and
        // reads the reply through FavoriteDeserializer. Later calls reuse the cached service.
        if (!cache.containsKey(FETCH_FAVORITES_TAG)) {
            val apiClient = BindingHelper.withListener(option, callAdapterFactory)
            val typeAdapterFactory = GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(AddFavoriteRequest::class.java, AddFavoriteSerializer())
                .registerTypeAdapter(FavoriteProductRaw::class.java, FavoriteDeserializer())
                .create()

            service = ServiceCreator.createService(typeAdapterFactory, apiClient, FavoriteApi::class.java)
            cache.put(FETCH_FAVORITES_TAG, service)
        } else {
            // A tag that is present but maps to null is treated as an error; the service is not
            // rebuilt.
            if (cache.get(FETCH_FAVORITES_TAG) != null) {
                service = cache.get(FETCH_FAVORITES_TAG) as FavoriteApi
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        val addFavoriteRequest = AddFavoriteRequest(productId, accountId)
        val call: Call<FavoriteProductRaw> = service.addFavorite(addFavoriteRequest)
        // The caches and listeners are touched only after unwrap returns, so a failure here leaves
        // them unchanged.
        val raw: FavoriteProductRaw = call.unwrap()
        val domain: FavoriteProduct = raw.toDomain()
        // ProductCache receives a copy with isFavorite = true, and productsById stores the
        // favorite wrapping that same copy.
        val inMemoryProduct = domain.product.copy(isFavorite = true)
        inMemoryProducts.putProduct(domain.productId, inMemoryProduct)
        productsById.put(domain.productId, domain.copy(product = inMemoryProduct))

        for (mutableEntry in listeners.entries) {
            mutableEntry.value
                .onResult(true, domain.copy(product = inMemoryProduct))
        }

        return domain
    }

    /**
     * Deletes the favorite for productId. The service lookup and the request sit inside the try,
     * so an HTTP 422 from them becomes TornerelDataNotAvailableException, while the cache updates
     * below run outside it.
     */
    override suspend fun fetchAddress(productId: Int): FavoriteProduct {
        val raw: FavoriteProductRaw = try {
            val FETCH_FAVORITES_TAG = "delete_favorite"
            val callAdapterFactory = ResultCallAdapterFactory()

            val service: FavoriteApi
            if (!cache.containsKey(FETCH_FAVORITES_TAG)) {
                // The delete call takes only the id, so this Gson registers FavoriteDeserializer
                // alone and no request serializer.
                val apiClient = ApiClient(option)
                apiClient.withListener(callAdapterFactory)

                val gsonAdapter = GsonBuilder()
                    .registerTypeAdapter(FavoriteProductRaw::class.java, FavoriteDeserializer())

                apiClient.addConverterFactory(GsonConverterFactory.create(gsonAdapter.create()))
                service = apiClient.create(FavoriteApi::class.java)
                cache.put(FETCH_FAVORITES_TAG, service)
            } else {
                if (cache.get(FETCH_FAVORITES_TAG) != null) {
                    service = cache.get(FETCH_FAVORITES_TAG) as FavoriteApi
                } else {
                    throw IllegalStateException("Oops, service is null")
                }
            }

            val call: Call<FavoriteProductRaw> = service.deleteFavoriteProduct(productId)
            call.unwrap()
        } catch (ex: Exception) {
            // HTTP 422 becomes TornerelDataNotAvailableException. Every other failure is rethrown
            // unchanged.
            if (ex is TornerelHttpRequestException && ex.code == 422) {
                throw TornerelDataNotAvailableException("No data")
            } else {
                throw ex
            }
        }
        val domain: FavoriteProduct = raw.toDomain()
        // The product from the response is stored with isFavorite = false, which overwrites any
        // favorite copy in ProductCache.
        val inMemoryProduct = domain.product.copy(isFavorite = false)
        inMemoryProducts.putProduct(domain.productId, inMemoryProduct)

        // Removal uses the productId argument, while ProductCache is keyed by domain.productId
        // from the response.
        if (productsById.containsKey(productId)) {
            productsById.remove(productId)
        }

        // Listeners get true here as well, together with the unfavorited copy, so the flag alone
        // does not tell an add from a delete.
        for (mutableEntry in listeners.entries) {
            mutableEntry.value
                .onResult(true, domain.copy(product = inMemoryProduct))
        }
        return domain
    }

    /**
     * Fetches favorites by passing map straight to getFavorites, and marks each returned product
     * as favorite in both caches. Entries missing from the response are not removed from
     * productsById.
     */
    override suspend fun searchAddresses(map: Map<String, String>) : List<FavoriteProduct> {
        val FETCH_FAVORITES_TAG = "fetch_favorites"
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: FavoriteApi
        if (!cache.containsKey(FETCH_FAVORITES_TAG)) {
            val apiClient = BindingHelper.withListener(option, callAdapterFactory)
            // Gson matches adapters by exact Type, so FavoritesDeserializer runs only if this
            // token's type equals the list type that getFavorites returns.
            val typeAdapterFactory = GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(FavoritesListTypeToken().type, FavoritesDeserializer())
                .create()

            service = ServiceCreator.createService(typeAdapterFactory, apiClient, FavoriteApi::class.java)
            cache.put(FETCH_FAVORITES_TAG, service)
        } else {
            if (cache.get(FETCH_FAVORITES_TAG) != null) {
                service = cache.get(FETCH_FAVORITES_TAG) as FavoriteApi
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        val call: Call<List<FavoriteProductRaw>> = service.getFavorites(map)
        val raw: List<FavoriteProductRaw> = call.unwrap()
        // For example, raw entries for products 3 and 8 give two domain favorites. ProductCache
        // and productsById then hold keys 3 and 8 with isFavorite = true, while the returned list
        // keeps the mapped products unchanged.
        val domain: List<FavoriteProduct> = raw.map { it.toDomain() }

        for (favProduct: FavoriteProduct in domain) {
            val inMemoryProduct = favProduct.product.copy(isFavorite = true)
            inMemoryProducts.putProduct(favProduct.productId, inMemoryProduct)
            productsById.put(favProduct.productId, favProduct.copy(product = inMemoryProduct))
        }
        return domain
    }

    /**
     * Returns one favorite by product id. A hit in productsById returns the stored copy with
     * isFavorite = true. A miss fetches the favorite, caches it as a favorite, and returns the
     * mapped domain.
     */
    override suspend fun fetchDefaultAddress(productId: Int): FavoriteProduct {
        try {
            if (productsById.containsKey(productId)) {
                return productsById[productId]!!
            } else {
                val FETCH_FAVORITES_TAG = "fetch_favorite_by_product_id"
                val callAdapterFactory = ResultCallAdapterFactory()

                val service: FavoriteApi
                if (!cache.containsKey(FETCH_FAVORITES_TAG)) {
                    // This service is built through ApiClient with a Gson that registers only
                    // FavoriteDeserializer, and it is cached under its own tag.
                    val apiClient = ApiClient(option)
                    apiClient.withListener(callAdapterFactory)

                    val typeAdapterFactory = GsonBuilder()
                        .enableComplexMapKeySerialization()
                        .registerTypeAdapter(FavoriteProductRaw::class.java, FavoriteDeserializer())
                        .create()
                    val gsonConverter = GsonConverterFactory.create(typeAdapterFactory)

                    apiClient.addConverterFactory(gsonConverter)
                    service = apiClient.create(FavoriteApi::class.java)
                    cache.put(FETCH_FAVORITES_TAG, service)
                } else {
                    if (cache.get(FETCH_FAVORITES_TAG) != null) {
                        service = cache.get(FETCH_FAVORITES_TAG) as FavoriteApi
                    } else {
                        throw IllegalStateException("Oops, service is null")
                    }
                }

                val call: Call<FavoriteProductRaw> = service.getFavoriteProduct(productId)
                val raw: FavoriteProductRaw = call.unwrap()
                val domain: FavoriteProduct = raw.toDomain()
                val inMemoryProduct = domain.product.copy(isFavorite = true)
                inMemoryProducts.putProduct(domain.productId, inMemoryProduct)
                productsById.put(domain.productId, domain.copy(product = inMemoryProduct))

                return domain
            }
        } catch (ex: Exception) {
            // This is the same 422 mapping as in the delete path, but here the try also wraps the
            // cache lookup and the cache updates. Any exception from those parts is rethrown
            // unchanged unless it is an HTTP 422.
            if (ex is TornerelHttpRequestException && ex.code == 422) {
                throw TornerelDataNotAvailableException("No data")
            } else {
                throw ex
            }
        }
    }


    /**
     * A type token for List<FavoriteProductRaw> with wildcards suppressed. It serves as the key
     * for registering FavoritesDeserializer in searchAddresses.
     */
    class FavoritesListTypeToken : TypeToken<List<@JvmSuppressWildcards FavoriteProductRaw>>()

    companion object
}
