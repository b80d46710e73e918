/*
 * Submits a report form through the catalog source and returns Unit, so callers learn of failure
 * only through an exception.
 */
package net.tornerel.hungrily.engine.core.reports.domain

import app.catalog.CatalogSource
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import report.SendReportForm

class SendReportUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: CatalogSource
) : Interactor<Unit, SendReportUseCase.ReportFormParam>(interactorHandler) {

    data class ReportFormParam(val form: SendReportForm)
    override suspend fun run(form: ReportFormParam): Unit {
        /**
         * also runs the submission as a side effect after unwrapping the form from
         * ReportFormParam, then yields Unit.
         */
        return Unit.also {
            gateway.submitRequest(form.form)
        }
    }

    override suspend fun doWork(params: ReportFormParam): Unit {
        return run(params)
    }

}
