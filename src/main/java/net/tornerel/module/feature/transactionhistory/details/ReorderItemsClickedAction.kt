/*
 * Zero-argument callback that calls the presenter's doReorderItems each time it is invoked.
 */
package net.tornerel.module.feature.transactionhistory.details

import kotlin.jvm.internal.Lambda

internal class ReorderItemsClickedAction(
    private val presenter: TransactionHistoryDetailsPresenter
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        presenter.doReorderItems()
    }
}
