/*
 * Fetches the reports for one order by turning its id into an "order_id" request parameter and
 * passing the parameters to the catalog source's searchItems. doWork, the Interactor entry point,
 * only delegates to run, and the list is returned as it comes.
 */
package net.tornerel.hungrily.engine.core.reports.domain

import app.catalog.CatalogSource
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import report.Report

class FetchReportByOrderIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: CatalogSource
) : Interactor<FetchReportByOrderIdUseCase.Response, FetchReportByOrderIdUseCase.OrderIdParam>(interactorHandler) {
    data class Response(val reports: List<Report>)

    data class OrderIdParam(
        val orderId: Int
    )

    override suspend fun run(orderId: OrderIdParam): Response {
        val orderReports = gateway.searchItems(RequestParameterHelper().apply {
            // The Int id is sent as its decimal string, so 42 becomes "42".
            add("order_id", orderId.orderId.toString())
        }.parameters)
        return Response(
            orderReports
        )
    }


    override suspend fun doWork(params: OrderIdParam): Response {
        return run(params)
    }

}
