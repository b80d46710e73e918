/*
 * SessionStore backed by a Room DAO for the stored reference and a network service for fresh ones.
 * getPendingSession builds the endpoint on first use, keeps it in the inherited cache under
 * "fetch", and returns the fetched reference at position 0. The other methods read, write, clear
 * or advance the single row that getFirst returns.
 */
package net.tornerel.hungrily.engine.core.reference.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.reference.Reference
import app.db.ReferenceDao
import app.db.ReferenceRaw
import app.db.ReferenceServicesEndpoint
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.reference.ReferenceCursor
import app.session.SessionStore
import com.google.gson.GsonBuilder
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class ReferenceRepository @Inject constructor(
        val dao: ReferenceDao,
        private val option: NetworkModule
): ResultCache(), SessionStore {

        private suspend fun fetchSuspendImpl(): ReferenceCursor {
                // The endpoint is built once with a Gson that routes ReferenceRaw through
                // ReferenceDeserializer; later calls reuse the cached object.
                val service = if (!cache.containsKey("fetch")) {
                        val apiClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
                        val gson = GsonBuilder().apply {
                                registerTypeAdapter(ReferenceRaw::class.java, ReferenceDeserializer())
                        }.create()
                        val service = ServiceCreator
                                .createService(
                                        gson,
                                        apiClient, ReferenceServicesEndpoint::class.java)
                        cache["fetch"] = service
                        service
                } else {
                        // A "fetch" key mapped to null is treated as a broken state rather than
                        // rebuilt.
                        if (cache["fetch"] == null) throw IllegalStateException("Oops, service is null")
                        cache["fetch"] as ReferenceServicesEndpoint
                }

                val result = service.fetch()
                val d = result.unwrap()
                // Freshly fetched references start at position 0; getSession advances that
                // position later.
                return ReferenceCursor(d.reference, 0)
        }

        // Bumps the stored version by one and returns the saved reference
        override suspend fun getSession(): ReferenceCursor {
                val current = dao.getFirst() ?: throw IllegalStateException("Attempted to update without current reference")
                // Example: a stored row with iterator 3 is inserted again as iterator 4 with the
                // same reference.
                val updated = Reference(current.reference, current.iterator + 1)
                dao.insert(updated)
                // Reads back after the insert so the returned cursor reflects what the DAO holds.
                val saved = dao.getFirst()

                return ReferenceCursor(saved!!.reference, saved.iterator)
        }

        override suspend fun clearSession() {
                dao.clear()
        }

        override suspend fun saveSession(reference: ReferenceCursor) {
                dao.insert(Reference(reference.reference, reference.position))
        }

        override suspend fun getSavedSession(): ReferenceCursor {
                // Maps the stored row to a cursor, throwing TornerelDataNotAvailableException when
                // getFirst yields null.
                val r = dao.getFirst()?.run {
                        ReferenceCursor(reference, iterator)
                } ?: throw TornerelDataNotAvailableException("No data")
                return r
        }

        override suspend fun getPendingSession(): ReferenceCursor {
                return fetchSuspendImpl()
        }
}
