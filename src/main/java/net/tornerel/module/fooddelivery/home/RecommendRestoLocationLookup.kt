/*
 * Resolves the current service area and passes its province and city names, along with the
 * restaurant details, to presenter.recommendRestaurant.
 */
package net.tornerel.module.fooddelivery.home

import app.area.Area
import net.tornerel.hungrily.engine.services.HGServiceAreaService

internal class RecommendRestoLocationLookup(
    private val presenter: FoodDeliveryHomePresenter,
    private val restoName: String,
    private val favoriteItem: String,
) {
    suspend fun run() {
        val area = (presenter.serviceAreaService as HGServiceAreaService).getServiceArea()

        // Address areas read province and city from the nested address, while the two
        // province-city kinds read them directly. Any other area kind matches else, so nothing is
        // sent and the user sees no message.
        when (area) {
            is Area.ProvinceCityArea ->
                presenter.recommendRestaurant(area.province.name, area.city.name, restoName, favoriteItem)

            is Area.AddressArea ->
                presenter.recommendRestaurant(
                    area.address.province.name,
                    area.address.city.name,
                    restoName,
                    favoriteItem,
                )

            is Area.ExcludedProvinceCityArea ->
                presenter.recommendRestaurant(area.province.name, area.city.name, restoName, favoriteItem)

            else -> {}
        }
    }
}
