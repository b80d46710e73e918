/*
 * Retry callback that reopens the recommendation dialog and wires its submission to a new
 * RecommendRestoClickHandler.
 */
package net.tornerel.module.fooddelivery.home

internal class RecommendRetryAction(private val presenter: FoodDeliveryHomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showRecommendRestaurantDialog(RecommendRestoClickHandler(presenter))
    }
}
