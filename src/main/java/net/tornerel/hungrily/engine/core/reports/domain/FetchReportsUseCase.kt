/*
 * Loads the reports from the catalog source's fetchReports, with no parameters, and wraps the list
 * in a Response. doWork, the Interactor entry point, simply delegates to run.
 */
package net.tornerel.hungrily.engine.core.reports.domain

import app.catalog.CatalogSource
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import report.Report

class FetchReportsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: CatalogSource
) : Interactor<FetchReportsUseCase.Response, Unit>(interactorHandler) {
    data class Response(val reports: List<Report>)

    suspend fun run(): Response {
        /**
         * Exceptions from fetchReports propagate, since nothing here catches them.
         */
        val allReports = gateway.fetchReports()
        return Response(
            allReports
        )
    }


    override suspend fun doWork(params: Unit): Response {
        return run()
    }

}
