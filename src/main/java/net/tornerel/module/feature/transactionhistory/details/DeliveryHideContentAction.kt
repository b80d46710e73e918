/*
 * Zero-argument callback that hides the view's content, returning null instead of Unit when the
 * presenter has no view.
 */
package net.tornerel.module.feature.transactionhistory.details

import kotlin.jvm.internal.Lambda

internal class DeliveryHideContentAction(
    private val presenter: TransactionHistoryDetailsPresenter
) : Lambda<Unit?>(0), Function0<Unit?> {
    override fun invoke(): Unit? {
        return presenter.view?.hideContent()
    }
}
