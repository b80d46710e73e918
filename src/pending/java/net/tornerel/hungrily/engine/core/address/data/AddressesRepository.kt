package net.tornerel.hungrily.engine.core.address.data

import address.AddressDao
import address.AddressRaw
import address.createClient
import address.createService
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

@Singleton
open class AddressesRepository @Inject constructor(
    private val dao: AddressDao,
    private val option: NetworkModule
) : ResultCache() , ItemStore
{

    override suspend fun updateItem(entity: Address) {
        dao.insert(entity.toDb())
    }

    override suspend fun getLatestItem(): Address {
        // Throws when no row is marked default, so callers must handle a missing default rather
        // than a null.
        return dao.findDefault()?.fromDb() ?: throw TornerelDataNotAvailableException("No default address")
    }

    override suspend fun fetchItem(key: Int): Address {

        // Only rows that findActiveById returns count. An unknown key throws rather than returning
        // null.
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
        dao.clear()
    }

    override suspend fun delete(entity: Address) {
        val callAdapterFactory = ResultCallAdapterFactory()
        // Each operation uses its own cache key because each builds Gson with different adapters.
        // Sharing a key would make the second method reuse the endpoint built with the first
        // method's Gson setup.
        val endpoint = (if (!services.containsKey("delete_address")) {
            val client = createClient(option, callAdapterFactory)
            val gson = GsonBuilder()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .create()
            createService(gson, client, AddressesEndpoint::class.java).also { services["delete_address"] = it }
        } else {
            // A key that is present but holds null fails here rather than being rebuilt.
            if (services["delete_address"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            services["delete_address"] as AddressesEndpoint
        }) as AddressesEndpoint

        unwrap(endpoint.deleteAddress(entity.id)).fromRaw()
        // The local row is removed only after the remote delete returns, so if that call throws,
        // the cached address stays in the table.
        dao.delete(entity.toDb())
    }

    override suspend fun update(updateRequest: UpdateAddressRequest): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!services.containsKey("update_address")) {
            val client = createClient(option, callAdapterFactory)
            // serializeNulls makes null fields go out as explicit JSON nulls instead of being
            // dropped, so a PATCH can carry cleared fields.
            val gson = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .registerTypeAdapter(UpdateAddressRequest::class.java, UpdateAddressRequestSerializer())
                .enableComplexMapKeySerialization()
                .create()
            createService(gson, client, AddressesEndpoint::class.java).also { services["update_address"] = it }
        } else {
            if (services["update_address"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            services["update_address"] as AddressesEndpoint
        }) as AddressesEndpoint

        // The result comes straight from the server. Nothing is written to the local table here.
        return unwrap(endpoint.patchAddress(updateRequest.id, updateRequest)).fromRaw()
    }

    override suspend fun fetchFilteredByMerchant(key: Int): List<Address> {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!services.containsKey("fetch_filtered_addresses")) {
            val client = createClient(option, callAdapterFactory)
            val gson = GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(object : TypeToken<List<AddressRaw>>() {}.type, AddressesDeserializer())
                .create()
            createService(gson, client, AddressesEndpoint::class.java).also { services["fetch_filtered_addresses"] = it }
        } else {
            if (services["fetch_filtered_addresses"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            services["fetch_filtered_addresses"] as AddressesEndpoint
        }) as AddressesEndpoint

        return unwrap(endpoint.getFilteredAddresses(key)).map { it.fromRaw() }
    }

    override suspend fun fetch(query: Map<String, String?>): List<Address> {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!services.containsKey("fetch_addresses")) {
            val client = createClient(option, callAdapterFactory)
            val gson = GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(object : TypeToken<List<AddressRaw>>() {}.type, AddressesDeserializer())
                .create()
            createService(gson, client, AddressesEndpoint::class.java).also { services["fetch_addresses"] = it }
        } else {
            if (services["fetch_addresses"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            services["fetch_addresses"] as AddressesEndpoint
        }) as AddressesEndpoint

        return unwrap(endpoint.getAddresses(query)).map { it.fromRaw() }
    }

    override suspend fun fetchById(key: Int): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!services.containsKey("fetch_by_id")) {
            val client = createClient(option, callAdapterFactory)
            val gson = GsonBuilder()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .create()
            createService(gson, client, AddressesEndpoint::class.java).also { services["fetch_by_id"] = it }
        } else {
            if (services["fetch_by_id"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            services["fetch_by_id"] as AddressesEndpoint
        }) as AddressesEndpoint

        return unwrap(endpoint.getAddress(key)).fromRaw()
    }

    override suspend fun create(params: CreateAddressRequest): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        // Endpoints are built once per key and then reused from the service cache
        val endpoint = (if (!services.containsKey("create_address")) {
            val client = createClient(option, callAdapterFactory)
            // As in update, serializeNulls keeps null request fields in the body as JSON nulls.
            val gson = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .registerTypeAdapter(CreateAddressRequest::class.java, CreateAddressRequestSerializer())
                .enableComplexMapKeySerialization()
                .create()
            createService(gson, client, AddressesEndpoint::class.java).also { services["create_address"] = it }
        } else {
            if (services["create_address"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            services["create_address"] as AddressesEndpoint
        }) as AddressesEndpoint

        return unwrap(endpoint.createAddress(params)).fromRaw()
    }

    override suspend fun setDefault(request: SetDefaultAddressRequest): Address {
        val callAdapterFactory = ResultCallAdapterFactory()
        val endpoint = (if (!services.containsKey("set_default")) {
            val client = createClient(option, callAdapterFactory)
            val gson = GsonBuilder()
                .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
                .registerTypeAdapter(SetDefaultAddressRequest::class.java, SetDefaultAddressRequestSerializer())
                .create()
            createService(gson, client, AddressesEndpoint::class.java).also { services["set_default"] = it }
        } else {
            if (services["set_default"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            services["set_default"] as AddressesEndpoint
        }) as AddressesEndpoint

        // The request id goes in the path and the whole request in the body. The local table is
        // not touched, so a cached default is not updated by this call.
        return unwrap(endpoint.updateAddress(request.id, request)).fromRaw()
    }
}
