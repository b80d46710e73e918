/*
 * Decides whether one area overlaps another by comparing province and city codes. covers takes the
 * province and city from its argument, and matchesProvinceCity compares them against the
 * receiver's own pair. excludes is simply the negation of covers.
 */
package app.area

import address2.Address as Address2
import address4.City
import address4.Province

sealed class Area {
    class ProvinceCityArea(
        val province: Province,
        val city: City
    ) : Area()

    class AddressArea(
        val address: Address2
    ) : Area()

    class ExcludedProvinceCityArea(
        val province: Province,
        val city: City
    ) : Area()

    /**
     * Only the codes are compared, not object identity: a ProvinceCityArea with codes (10, 101)
     * covers an AddressArea whose address holds province 10 and city 101, and returns false if
     * either code differs.
     */
    fun covers(area: Area): Boolean {
        return when (area) {
            is Area.AddressArea -> {
                matchesProvinceCity(
                    otherProvince = area.address.province,
                    otherCity = area.address.city
                )
            }

            is Area.ExcludedProvinceCityArea -> {
                matchesProvinceCity(
                    otherProvince = area.province,
                    otherCity = area.city
                )
            }

            is Area.ProvinceCityArea -> {
                matchesProvinceCity(
                    otherProvince = area.province,
                    otherCity = area.city
                )
            }
        }
    }

    fun matchesProvinceCity(otherProvince: Province, otherCity: City): Boolean {
        return when (this) {
            is Area.AddressArea -> {
                address.province.code == otherProvince.code && address.city.code == otherCity.code
            }

            is Area.ExcludedProvinceCityArea -> {
                province.code == otherProvince.code && city.code == otherCity.code
            }

            is Area.ProvinceCityArea -> {
                province.code == otherProvince.code && city.code == otherCity.code
            }
        }
    }

    /**
     * True whenever the province code or the city code differs.
     */
    fun excludes(area: Area): Boolean = !covers(area)
}
