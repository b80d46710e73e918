/*
 * Fetches, submits and searches customer reports through OrderApi services that are built on first
 * use and then reused from the inherited cache. Each method has its own cache key: on a miss it
 * builds a client with BindingHelper.withListener and a fresh ResultCallAdapterFactory, creates
 * the service with a Gson instance and stores it, and on a hit it reads the stored service back.
 * The fetch and search paths give Gson a ReportsDeserializer for the ReportRaw list type, while
 * submit uses a plain Gson. Responses are unwrapped and then mapped to Report objects with
 * toReports.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.catalog.CatalogSource
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.reflect.typetoken.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.hungrily.engine.core.reports.data.ReportsDeserializer
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import report.Report
import report.SendReportForm
import app.report.OrderApi
import app.report.ReportMapper.toReports
import app.report.ReportRaw

@Singleton
class ReportRepository @Inject constructor(private val option: NetworkModule) : ResultCache(),
    CatalogSource {


    override suspend fun fetchReports(): List<Report> {
        // A new factory is made on every call, but it is only used when the service for this key
        // has to be built; on a cache hit it is dropped.
        val callAdapterFactory = ResultCallAdapterFactory()
        // Each endpoint service is built once per key and reused from the cache afterwards
        val service = if (!cache.containsKey("get_customer_reports") ) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            // serializeNulls writes null fields as JSON null. The adapter is keyed by the list
            // type, so only values of exactly that type are parsed by ReportsDeserializer.
            val gson = GsonBuilder().apply {
                serializeNulls()
                registerTypeAdapter(ReportListTypeToken().type, ReportsDeserializer()
                )
            }.create()

            ServiceCreator.createService(gson, client, OrderApi::class.java).also {
                cache["get_customer_reports"] = it
            }
        } else {
            // A key that is present but holds null fails here with an IllegalStateException
            // instead of at the cast.
            if (cache["get_customer_reports"] == null) error("Oops, service is null")
            // The cached entry must be an OrderApi, or this cast throws ClassCastException.
            cache["get_customer_reports"] as OrderApi
        }


        // The response is unwrapped first, so toReports only receives the raw payload and callers
        // get Report objects, not ReportRaw.
        val raw = service.getReports().unwrap()

        return raw.toReports()

    }

    override suspend fun submitRequest(form: SendReportForm) {
        val callAdapterFactory = ResultCallAdapterFactory()
        // This key is separate from the fetch key, so sending builds and caches its own OrderApi
        // instance, with a Gson that has no custom adapters.
        val service = if (!cache.containsKey("send_customer_report") ) {
            val client = BindingHelper.withListener(option, callAdapterFactory)

            ServiceCreator.createService(Gson(), client, OrderApi::class.java).also {
                cache["send_customer_report"] = it
            }
        } else {
            if (cache["send_customer_report"] == null) error("Oops, service is null")
            cache["send_customer_report"] as OrderApi
        }


        // The unwrapped result is discarded, so the method returns Unit.
        service.sendReport(form).unwrap()
    }

    class ReportListTypeToken : TypeToken<List<@JvmSuppressWildcards ReportRaw>>()

    /**
     * Declares the same list type as ReportListTypeToken and is used only as the adapter key for
     * the search service.
     */
    class ReportByIdListTypeToken : TypeToken<List<@JvmSuppressWildcards ReportRaw>>()

    override suspend fun searchItems(query: Map<String, String?>): List<Report> {
        val callAdapterFactory = ResultCallAdapterFactory()
        val service = if (!cache.containsKey("get_customer_report_by_id") ) {
            val client = BindingHelper.withListener(option, callAdapterFactory)
            val gson = GsonBuilder().apply {
                serializeNulls()
                registerTypeAdapter( ReportByIdListTypeToken().type, ReportsDeserializer()
                )
            }.create()

            ServiceCreator.createService(gson, client, OrderApi::class.java).also {
                cache["get_customer_report_by_id"] = it
            }
        } else {
            if (cache["get_customer_report_by_id"] == null) error("Oops, service is null")
            cache["get_customer_report_by_id"] as OrderApi
        }


        /**
         * The filtered results go through the same mapping as fetchReports.
         */
        val raw = service.getReportsFiltered(query as Map<String, String>).unwrap()

        return raw.toReports()
    }

}
