/*
 * Holds an address4 province and city together as one value.
 */
package app.location2

import address4.City
import address4.Province

class ProvinceCityPair(
    val province: Province,
    val city: City
)
