package app.service

import report.Report

/**
 * The problems the customer reported for an order (the report screen sends one through
 * HGReportService's send use case).
 */
interface ReportService {
    suspend fun fetchReportByOrderId(orderId: Int): List<Report>
}
