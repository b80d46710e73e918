/*
 * Returns a lambda that, only once invoked, passes the province, city and true to the
 * city-selection handler.
 */
package net.tornerel.module.fooddelivery.home

import address4.City
import address4.Province

internal fun FoodDeliveryHomePresenter.citySelectedAction(
    province: Province,
    city: City
) = {
    handleCitySelectedFromSelectLocation(
        province = province,
        city = city,
        true
    )
}
