/*
 * Zero-argument callback that keeps a presenter and an id, and calls loadNorraRioDetails with that
 * id each time it is invoked.
 */
package net.tornerel.module.feature.transactionhistory.details

import kotlin.jvm.internal.Lambda

internal class LoadNorraRioDetailsAction(
    private val presenter: TransactionHistoryDetailsPresenter,
    private val id: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        presenter.loadNorraRioDetails(id)
    }
}
