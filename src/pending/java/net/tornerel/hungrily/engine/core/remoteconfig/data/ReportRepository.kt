package net.tornerel.hungrily.engine.core.remoteconfig.data

import address.createService
import address.withListener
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
import reportdata.ReportEndpoint
import app.report.ReportMapper
import app.report.ReportRaw

/**
 * Endpoint services are cached per key, so each method builds its service once and reuses it
 * afterwards.
 */
@Singleton
class ReportRepository @Inject constructor(private val option: NetworkModule) : ResultCache(),
    CatalogSource {


    override suspend fun fetchReports(): List<Report> {
        val mapper = ReportMapper.instance

        val callAdapterFactory = ResultCallAdapterFactory()
        // Each endpoint service is built once per key and reused from the cache afterwards
        val service = if (!cache.containsKey("get_customer_reports") ) {
            val client = option.withListener(callAdapterFactory)
            val gson = GsonBuilder().apply {
                k = true
                registerTypeAdapter(ReportListTypeToken().b, ReportsDeserializer()
                )
            }.create()

            createService(gson, client, ReportEndpoint::class.java).also {
                cache["get_customer_reports"] = it
            }
        } else {
            // A key that is present but mapped to null stops here with an error instead of a
            // failed cast.
            if (cache["get_customer_reports"] == null) error("Oops, service is null")
            // The cached entry must be a ReportEndpoint, or this cast throws ClassCastException.
            cache["get_customer_reports"] as ReportEndpoint
        }


        val raw = service.getCustomerReports().unwrap()

        return mapper.toReports(raw)

    }

    override suspend fun sendReport(form: SendReportForm) {
        val callAdapterFactory = ResultCallAdapterFactory()
        // This service uses a plain Gson with no ReportsDeserializer. Its separate key keeps it
        // from sharing a service built with the report-list adapter.
        val service = if (!cache.containsKey("send_customer_report") ) {
            val client = option.withListener(callAdapterFactory)

            createService(Gson(), client, ReportEndpoint::class.java).also {
                cache["send_customer_report"] = it
            }
        } else {
            if (cache["send_customer_report"] == null) error("Oops, service is null")
            cache["send_customer_report"] as ReportEndpoint
        }


        service.sendCustomerReport(form).unwrap()
    }

    /**
     * Both tokens carry List<ReportRaw>. Each fetch method registers its own token with its own
     * Gson.
     */
    class ReportListTypeToken : TypeToken<List<ReportRaw>>()

    class ReportByIdListTypeToken : TypeToken<List<ReportRaw>>()

    override suspend fun fetchReportById(query: Map<String, String>): List<Report> {
        val mapper = ReportMapper.instance

        val callAdapterFactory = ResultCallAdapterFactory()
        /**
         * This key is separate from the list fetch, so this service gets its own Gson and adapter
         * registration.
         */
        val service = if (!cache.containsKey("get_customer_report_by_id") ) {
            val client = option.withListener(callAdapterFactory)
            val gson = GsonBuilder().apply {
                k = true
                registerTypeAdapter( ReportByIdListTypeToken().b, ReportsDeserializer()
                )
            }.create()

            createService(gson, client, ReportEndpoint::class.java).also {
                cache["get_customer_report_by_id"] = it
            }
        } else {
            if (cache["get_customer_report_by_id"] == null) error("Oops, service is null")
            cache["get_customer_report_by_id"] as ReportEndpoint
        }


        val raw = service.getCustomerReportById(query).unwrap()

        return mapper.toReports(raw)
    }

}
