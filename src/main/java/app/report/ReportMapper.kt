/*
 * Converts raw reports to Report values, keeping their order and turning a null description into
 * an empty string.
 */
package app.report

import report.Report

object ReportMapper {
    fun List<ReportRaw>.toReports(): List<Report> {
        return map {
            Report(
                id = it.id,
                description = it.description.orEmpty(),
                orderId = it.orderId,
                customerId = it.customerId
            )
        }.toList()
    }
}
