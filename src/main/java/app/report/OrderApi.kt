/*
 * Retrofit endpoints for order problem reports, all at one path. They send a report form or list
 * reports.
 */
package app.report

import app.network.Result2
import report.SendReportForm
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface OrderApi {
    @POST("/api/public/v3/problems/orders")
    suspend fun sendReport(@Body form: SendReportForm): Result2<Any>
    @GET("/api/public/v3/problems/orders")
    suspend fun getReports(): Result2<List<ReportRaw>>
    /**
     * Same path as getReports; each map entry is sent as a query parameter.
     */
    @GET("/api/public/v3/problems/orders")
    suspend fun getReportsFiltered(@QueryMap params: Map<String, String>): Result2<List<ReportRaw>>
}
