/*
 * Handles submission of the recommend dialog. It launches a coroutine in the presenter's scope
 * that looks up the service area and then sends the recommendation.
 */
package net.tornerel.module.fooddelivery.home

import kotlinx.coroutines.launch

internal class RecommendRestoClickHandler(
    private val presenter: FoodDeliveryHomePresenter,
) : (String, String) -> Unit {
    override fun invoke(restoName: String, favoriteItem: String) {
        presenter.scopeProvider.scope.launch {
            RecommendRestoLocationLookup(presenter, restoName, favoriteItem).run()
        }
    }
}
