/*
 * Suspending contract to load reports, submit a report form and search reports.
 */
package app.catalog

import report.Report
import report.SendReportForm

interface CatalogSource {

    suspend fun fetchReports(): List<Report>

    suspend fun submitRequest(form: SendReportForm)

    suspend fun searchItems(params: Map<String,String?>): List<Report>

}
