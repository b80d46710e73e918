package net.tornerel.hungrily.engine.core.reports.domain

import app.catalog.CatalogSource
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import report.SendReportForm

class SendReportUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: CatalogSource
) : Interactor<Unit, SendReportUseCase.Param>(interactorHandler) {

    data class Param(val form: SendReportForm)
    suspend fun run(form: Param): Unit {
        /**
         * Unit is returned only after submitRequest completes. A gateway failure propagates
         * instead of being swallowed.
         */
        return Unit.also {
            gateway.submitRequest(form.form)
        }
    }

    override suspend fun doWork(params: Param): Unit {
        return run(params)
    }

}
