/*
 * Presenter for a problem report screen: setup loads the saved report for reportId and shows its
 * description, and onSendButtonClicked sends a new description for the same id. Both run as
 * coroutines in the injected scope. They reach the view only through safe calls, so once
 * detachView clears it, work in flight still finishes but its UI updates are dropped. reportId
 * must be set before either call. Failures arrive as TornerelException and become dialogs whose
 * retry button runs the same method again.
 */
package net.tornerel.module.report

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.search2.SearchScreen
import app.service.ReportService
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.hungrily.engine.core.reports.domain.SendReportUseCase
import net.tornerel.hungrily.engine.services.HGReportService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import report.Report
import report.SendReportForm

class ReportProblemPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val reportService: ReportService
) : Presenter {
    /**
     * Attached screen; null after detachView, when every view call below is skipped.
     */
    var view: SearchScreen? = null
    /**
     * Order id used both to fetch the report and in the sent form; stays -1 until the caller
     * assigns it.
     */
    var reportId = -1

    /**
     * Assigned only in setup; only the first entry's description is displayed.
     */
    private lateinit var report: List<Report>

    override fun detachView() {
        view = null
    }

    fun onSendButtonClicked(concern: String) {
        scopeProvider.scope.launch {
            view?.showMessage("Please wait", "Sending report...")
            try {
                val form = SendReportForm(description = concern, orderId = reportId)
                (reportService as HGReportService).sendReportUseCase.execute(SendReportUseCase.ReportFormParam(form))
                view?.hideLoading()
                // On success the sent text is shown the same way a loaded report is.
                onReportSent(concern)
            } catch (exception: TornerelException) {
                view?.hideLoading()
                // Service failures get a fixed retry prompt, and any other TornerelException is
                // turned into text by ErrorMessages.
                val message = if (exception is TornerelServiceFailureException) {
                    "We’re having some trouble sending your report. Please try again."
                } else ErrorMessages.toErrorMessage(exception)
                // "Try Again" calls this method again with the same concern, which launches a new
                // coroutine, and "Cancel" does nothing.
                view?.showConfirmDialog("Sorry!", message, "Try Again", { onSendButtonClicked(concern) }, "Cancel", {})
            }
        }
    }

    fun setup() {
        scopeProvider.scope.launch {
            try {
                view?.hideFilters()
                report = reportService.fetchReportByOrderId(reportId)
                onReportSent(report.first().description)
            } catch (exception: TornerelException) {
                // Missing data is shown as an empty state with the filters restored, not as an
                // error dialog.
                if (exception is TornerelDataNotAvailableException) {
                    view?.showError()
                    view?.hideProgress()
                    view?.refreshResults()
                    view?.showFilters()
                    view?.showEmptyResults()
                } else {
                    // For other failures, Retry runs setup again and Close clears the results; a
                    // toast repeats the same message.
                    view?.showConfirmDialog(
                        "Sorry!",
                        ErrorMessages.toErrorMessage(exception),
                        "Retry",
                        { setup() },
                        "Close",
                        { view?.clearResults() })
                    view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(exception))
                }
            }
        }
    }

    /**
     * Progress is shown and hidden within this one call before the text is shown as the query.
     */
    private fun onReportSent(text: String) {
        view?.showProgress()
        view?.hideKeyboard()
        view?.hideProgress()
        view?.showQuery(text)
    }
}
