package net.tornerel.module.feature.transactionhistory.details

/**
 * No-arg callback that calls closeScreen; nothing happens when no view is attached.
 */
class CloseErrorViewAction(
    private val presenter: TransactionHistoryDetailsPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view?.closeScreen()
    }
}
