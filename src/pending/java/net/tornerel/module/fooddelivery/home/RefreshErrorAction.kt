/*
 * Callback that asks the view, when one is attached, to show its refresh error.
 */
package net.tornerel.module.fooddelivery.home

internal class RefreshErrorAction(private val presenter: FoodDeliveryHomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showRefreshError()
    }
}
