/*
 * Keeps the user's saved addresses in two places: a local table behind the DAO, and a remote
 * address API. The local methods read and write that table, and turn a missing or empty result
 * into TornerelDataNotAvailableException. The remote methods each get an AddressApi endpoint from
 * the shared cache map inherited from ResultCache, under a key of their own, building it on first
 * use with a Gson set up for that call's request and response types. Their responses are unwrapped
 * and mapped from raw to domain objects; only delete also changes the local table.
 */
package net.tornerel.hungrily.engine.core.address.data

import address.AddressDao
import address.AddressRaw
import address.AddressApi
import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import com.google.gson.GsonBuilder
import app.reflect.typetoken.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import mapper.fromDb
import mapper.fromRaw
import mapper.toDb
import address2.Address
import address2.CreateAddressRequest
import address2.SetDefaultAddressRequest
import address2.UpdateAddressRequest
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.repository.ItemStore

/**
 * As a singleton, one instance and therefore one endpoint cache serve the whole object graph, so
 * each endpoint is built at most once per process.
 */
@Singleton
open class AddressesRepository @Inject constructor(
    private val dao: AddressDao,
    private val option: NetworkModule
) : ResultCache() , ItemStore
{

    // Local write only; the server is not contacted.
    override suspend fun updateItem(entity: Address) {
        dao.insert(entity.toDb())
    }

    override suspend fun getLatestItem(): Address {
        // The default address comes only from the local table, so it is absent until rows have
        // been stored locally.
        return dao.findDefault()?.fromDb() ?: throw TornerelDataNotAvailableException("No default address")
    }

    override suspend fun fetchItem(key: Int): Address {

        // Only rows the DAO counts as active are found here; an id that is stored but inactive
        // fails the same way as an unknown id.
        return dao.findActiveById(key)?.fromDb()
            ?: throw TornerelDataNotAvailableException("No saved address with id `$key`")
    }

    // Returns cache
    override suspend fun getAllItems(): List<Address> {
        // An empty table is treated as missing data, so callers get TornerelDataNotAvailableException
        // instead of an empty list.
        return dao.get().map { it.fromDb() }.ifEmpty { null }
            ?: throw TornerelDataNotAvailableException("No saved address")
    }

    override fun clear() {
        // Empties the local table only; endpoints already built stay in the service cache.
        dao.clear()
    }

    override suspend fun delete(entity: Address) {
        val callAdapterFactory = ResultCallAdapterFactory()
        // The check is containsKey rather than a null test. The first call for "delete_address"
        // builds the client, Gson and service, then stores them; later calls reuse the stored
        // instance.
        val endpoint = (if (!cache.containsKey("delete_address")) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            val gson = GsonBuilder()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .create()
            ServiceCreator.createService(gson, client, AddressApi::class.java).also { cache["delete_address"] = it }
        } else {
            // A key that is present but maps to null is an error, not a reason to rebuild. If
            // cache["delete_address"] were null, every later delete would throw here.
            if (cache["delete_address"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            cache["delete_address"] as AddressApi
        }) as AddressApi

        // The remote delete runs first, and the local row is removed only after that call returns.
        // The mapped response is discarded.
        endpoint.deleteAddress(entity.id).unwrap().fromRaw()
        dao.delete(entity.toDb())
    }

    override suspend fun update(updateRequest: UpdateAddressRequest): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!cache.containsKey("update_address")) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            // serializeNulls makes Gson write null fields out instead of leaving them out, so the
            // update body can carry explicit nulls alongside the custom request serializer.
            val gson = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .registerTypeAdapter(UpdateAddressRequest::class.java, UpdateAddressRequestSerializer())
                .enableComplexMapKeySerialization()
                .create()
            ServiceCreator.createService(gson, client, AddressApi::class.java).also { cache["update_address"] = it }
        } else {
            if (cache["update_address"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            cache["update_address"] as AddressApi
        }) as AddressApi

        // The request's id is sent both as the path argument and inside the body. The server's
        // copy is returned without being written locally.
        return endpoint.updateAddress(updateRequest.id, updateRequest).unwrap().fromRaw()
    }

    override suspend fun fetchFilteredByMerchant(key: Int): List<Address> {
        val callAdapterFactory = ResultCallAdapterFactory()
        // This key is kept apart from "fetch_addresses" even though the Gson setup is the same, so
        // each operation owns its cached endpoint.
        val endpoint = (if (!cache.containsKey("fetch_filtered_addresses")) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            val gson = GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(object : TypeToken<List<@JvmSuppressWildcards AddressRaw>>() {}.type, AddressesDeserializer())
                .create()
            ServiceCreator.createService(gson, client, AddressApi::class.java).also { cache["fetch_filtered_addresses"] = it }
        } else {
            if (cache["fetch_filtered_addresses"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            cache["fetch_filtered_addresses"] as AddressApi
        }) as AddressApi

        // The key is passed to getFilteredAddresses as the merchant filter; each raw item is
        // mapped one by one, so an empty response gives an empty list.
        return endpoint.getFilteredAddresses(key).unwrap().map { it.fromRaw() }
    }

    override suspend fun fetch(query: Map<String, String>): List<Address> {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!cache.containsKey("fetch_addresses")) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            val gson = GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(object : TypeToken<List<@JvmSuppressWildcards AddressRaw>>() {}.type, AddressesDeserializer())
                .create()
            ServiceCreator.createService(gson, client, AddressApi::class.java).also { cache["fetch_addresses"] = it }
        } else {
            if (cache["fetch_addresses"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            cache["fetch_addresses"] as AddressApi
        }) as AddressApi

        // The query map goes to getAddresses as given; enableComplexMapKeySerialization is part of
        // this endpoint's Gson setup.
        return endpoint.getAddresses(query).unwrap().map { it.fromRaw() }
    }

    override suspend fun fetchById(key: Int): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!cache.containsKey("fetch_by_id")) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            val gson = GsonBuilder()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .create()
            ServiceCreator.createService(gson, client, AddressApi::class.java).also { cache["fetch_by_id"] = it }
        } else {
            if (cache["fetch_by_id"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            cache["fetch_by_id"] as AddressApi
        }) as AddressApi

        // Unlike fetchItem, this always asks the server, ignores the local table and stores
        // nothing.
        return endpoint.getAddress(key).unwrap().fromRaw()
    }

    override suspend fun create(params: CreateAddressRequest): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        // Endpoints are built once per key and then reused from the service cache
        val endpoint = (if (!cache.containsKey("create_address")) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            val gson = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .registerTypeAdapter(CreateAddressRequest::class.java, CreateAddressRequestSerializer())
                .enableComplexMapKeySerialization()
                .create()
            ServiceCreator.createService(gson, client, AddressApi::class.java).also { cache["create_address"] = it }
        } else {
            if (cache["create_address"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            cache["create_address"] as AddressApi
        }) as AddressApi

        // The created address is returned as the server sent it and is not inserted into the DAO.
        return endpoint.createAddress(params).unwrap().fromRaw()
    }

    override suspend fun setDefault(request: SetDefaultAddressRequest): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!cache.containsKey("set_default")) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            val gson = GsonBuilder()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .registerTypeAdapter(SetDefaultAddressRequest::class.java, SetDefaultAddressRequestSerializer())
                .create()
            ServiceCreator.createService(gson, client, AddressApi::class.java).also { cache["set_default"] = it }
        } else {
            if (cache["set_default"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            cache["set_default"] as AddressApi
        }) as AddressApi

        // The default is changed only on the server; this method leaves the local rows, which
        // getLatestItem reads, unchanged.
        return endpoint.setDefaultAddress(request.id, request).unwrap().fromRaw()
    }
}
