/*
 * Zero-argument callback that keeps a presenter and an id, and loads that catering reservation's
 * details each time it is invoked.
 */
package net.tornerel.module.feature.transactionhistory.details

import kotlin.jvm.internal.Lambda

internal class LoadCateringReservationDetailsAction(
    private val presenter: TransactionHistoryDetailsPresenter,
    private val id: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        presenter.loadCateringReservationDetails(id)
    }
}
