/*
 * Callback that reloads delivery details for the stored id every time it runs.
 */
package net.tornerel.module.feature.transactionhistory.details

class RetryDeliveryDetailsAction(
    private val presenter: TransactionHistoryDetailsPresenter,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        presenter.loadDeliveryDetails(id)
    }
}
