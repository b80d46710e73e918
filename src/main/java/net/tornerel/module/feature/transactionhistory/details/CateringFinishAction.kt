/*
 * Zero-argument callback that closes the presenter's screen, or does nothing when no view is
 * attached.
 */
package net.tornerel.module.feature.transactionhistory.details

import kotlin.jvm.internal.Lambda

internal class CateringFinishAction(
    private val presenter: TransactionHistoryDetailsPresenter
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        presenter.view?.closeScreen()
    }
}
