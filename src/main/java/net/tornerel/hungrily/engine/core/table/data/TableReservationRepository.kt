/*
 * Implements ItemRepository for table reservations, covering listing, fetching by id and creating.
 * Each operation builds its own TableApi service on first use, with a Gson set up for that call's
 * payloads. It stores the service in the inherited cache under a fixed key and reuses it on later
 * calls. The results are unwrapped, and raw models are converted to TableReservation entities;
 * creation returns only the new id.
 */
package net.tornerel.hungrily.engine.core.table.data

import address.ServiceCreator
import address.BindingHelper
import api.NetworkModule
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.reservation.table.CreateTableResultRaw
import app.reservation.table.TableApi
import app.reservation.table.TableRaw
import app.reservation.table.toTableEntity
import app.repository2.ItemRepository
import com.google.gson.GsonBuilder
import app.reflect.typetoken.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import reservation2.CreateTableRequest
import reservation2.TableReservation

@Singleton
class TableReservationRepository @Inject constructor(
    private val option: NetworkModule
): ResultCache(), ItemRepository {
    /**
     * The data map is passed unchanged to fetchTables.
     */
    override suspend fun fetch(data: Map<String, String>): List<TableReservation> {
        val key = "fetch_all_reservation"
        // A new factory is created on every call but is only used when the service still has to be
        // built.
        val callAdapterFactory = ResultCallAdapterFactory()

        // Each endpoint configuration is built once and then reused from the cache
        val tableApi = when (key in cache) {
            false -> {
                val apiClient = BindingHelper.withListener(option, callAdapterFactory)
                val gsonBuilder = GsonBuilder().apply {
                    serializeNulls()
                    // The deserializer is keyed by the generic List<TableRaw> type captured by
                    // TableListTypeToken, so it applies only where that exact list type is
                    // requested.
                    registerTypeAdapter(TableListTypeToken().type, TableListDeserializer())
                }
                val tableApi = ServiceCreator.createService(gsonBuilder.create(), apiClient, TableApi::class.java) as TableApi
                // The three methods use distinct keys, so each keeps its own service with its own
                // Gson configuration.
                cache[key] = tableApi
                tableApi
            }
            true -> {
                // Throws if the key maps to null. The cast below fails if the key holds anything
                // other than TableApi.
                cache[key] ?: error("Oops, service is null")
                cache[key] as TableApi
            }
        }
        // Each raw item is converted with toTableEntity, and the order of the list is kept.
        return tableApi.fetchTables(data)
            .unwrap()
            .map { it.toTableEntity() }
    }

    /**
     * Works like fetch, but its service unwraps a single table from the "table" key of the
     * response before converting it.
     */
    override suspend fun fetchById(id: Int): TableReservation {
        val uniqueId = "fetch_table_by_id"
        val callAdapterFactory = ResultCallAdapterFactory()

        val tableApi = when (uniqueId in cache) {
            false -> {
                val apiClient = BindingHelper.withListener(option, callAdapterFactory)
                val gsonBuilder = GsonBuilder().apply {
                    serializeNulls()
                    // Registered for TableRaw itself, so every TableRaw this Gson reads goes
                    // through TableDeserializer.
                    registerTypeAdapter(TableRaw::class.java, TableDeserializer())
                }
                val tableApi = ServiceCreator.createService(gsonBuilder.create(), apiClient, TableApi::class.java) as TableApi
                cache[uniqueId] = tableApi
                tableApi
            }
            true -> {
                cache[uniqueId] ?: error("Oops, service is null")
                cache[uniqueId] as TableApi
            }
        }
        return tableApi.fetchTable(id).unwrap().toTableEntity()
    }

    override suspend fun send(data: CreateTableRequest): Int {
        val uniqueId = "send_table_reservation"
        val callAdapterFactory = ResultCallAdapterFactory()

        val tableApi = when (uniqueId in cache) {
            false -> {
                val apiClient = BindingHelper.withListener(option, callAdapterFactory)
                val gsonBuilder = GsonBuilder().apply {
                    // Unlike the fetch services, this Gson does not call serializeNulls, so it
                    // uses Gson's default null handling.
                    registerTypeAdapter(CreateTableResultRaw::class.java, CreateTableResultDeserializer())
                    // Wraps the outgoing request in the nested "table" object built by
                    // CreateTableRequestSerializer.
                    registerTypeAdapter(CreateTableRequest::class.java, CreateTableRequestSerializer())
                }
                val tableApi = ServiceCreator.createService(gsonBuilder.create(), apiClient, TableApi::class.java) as TableApi
                cache[uniqueId] = tableApi
                tableApi
            }
            true -> {
                cache[uniqueId] ?: error("Oops, service is null")
                cache[uniqueId] as TableApi
            }
        }
        // Only the id of the created reservation is returned to the caller.
        return tableApi.createTable(data).unwrap().id
    }

    // Captures the generic list type used to register TableListDeserializer
    private class TableListTypeToken : TypeToken<List<@JvmSuppressWildcards TableRaw>>()
}
