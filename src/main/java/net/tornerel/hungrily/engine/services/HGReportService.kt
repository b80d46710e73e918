/*
 * Adapts injected report use cases to the app's ReportService interface, turning its plain
 * arguments into each use case's parameter type and unwrapping the result.
 */
package net.tornerel.hungrily.engine.services

import app.service.ReportService
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportByOrderIdUseCase
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportsUseCase
import net.tornerel.hungrily.engine.core.reports.domain.SendReportUseCase
import report.Report
import javax.inject.Inject

class HGReportService @Inject constructor(
    val sendReportUseCase: SendReportUseCase,
    private val fetchReportsUseCase: FetchReportsUseCase,
    private val fetchReportByOrderIdUseCase: FetchReportByOrderIdUseCase,
) : ReportService {

    /**
     * Wraps the order id in OrderIdParam and returns only the reports list from the use case's
     * result.
     */
    override suspend fun fetchReportByOrderId(orderId: Int): List<Report> {
        return fetchReportByOrderIdUseCase.invoke(
            input = FetchReportByOrderIdUseCase.OrderIdParam(
                orderId = orderId
            )
        ).reports
    }
}
