/*
 * Callback that sets the view's badge count from the merchant account id, or returns null when no
 * view is attached.
 */
package net.tornerel.module.feature.checkout2

internal class BadgeCountAction(private val presenter: CheckoutPresenter) : () -> Unit? {
    override fun invoke(): Unit? {
        return presenter.view?.setBadgeCount(presenter.merchant.accountId)
    }
}
