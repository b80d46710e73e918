/*
 * Callback that forwards to the presenter's delivering-to-address click handler.
 */
package net.tornerel.module.fooddelivery.home

internal class RefreshToAddressAction(private val presenter: FoodDeliveryHomePresenter) : () -> Unit {
    override fun invoke() = presenter.onDeliveringToAddressClicked()
}
