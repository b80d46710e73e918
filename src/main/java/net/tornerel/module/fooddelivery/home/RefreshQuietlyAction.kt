/*
 * Callback that refreshes through the presenter's refreshWithUICatch.
 */
package net.tornerel.module.fooddelivery.home

internal class RefreshQuietlyAction(private val presenter: FoodDeliveryHomePresenter) : () -> Unit {
    override fun invoke() = presenter.refreshWithUICatch()
}
