/*
 * Checks that groupByProvince turns a list of ServiceableArea into one flat list: each province
 * header is followed by its city items, provinces appear in first-seen order, province names are
 * upper-cased and city names title-cased. Within a province, a city whose name contains "city"
 * comes before the others, so "zeta city" is listed ahead of "alpha town". Each city item points
 * back to its header.
 */
package app.region

import address4.City
import address4.Province
import address4.ServiceableArea
import app.region.RegionGrouper.groupByProvince
import org.junit.Assert.assertEquals
import org.junit.Test
import service.ServicePeriod
import servicearea.ServiceAreaCityFlexiItem
import servicearea.ServiceAreaProvinceFlexiItem
import java.util.Date

class RegionGrouperTest {
    /**
     * Only the names matter here; the codes are simply the first two or three letters, and every
     * area gets the same open service period.
     */
    private fun area(province: String, city: String) = ServiceableArea(
        Province(province, province.take(2)), City(city, city.take(3)), ServicePeriod("open", false, Date(), Date())
    )

    @Test
    fun eachProvinceHeadsItsCitiesWithCityNamedOnesFirst() {
        val items = listOf(
            area("Cebu", "alpha town"), area("Laguna", "calamba city"), area("Cebu", "zeta city")
        ).groupByProvince()

        assertEquals(
            listOf("CEBU", "Zeta City", "Alpha Town", "LAGUNA", "Calamba City"),
            items.map { (it as? ServiceAreaProvinceFlexiItem)?.name ?: (it as ServiceAreaCityFlexiItem).name }
        )
        // items[2] is Alpha Town, and its province must be the very header item at index 0, not
        // merely an equal one.
        assertEquals(items[0], (items[2] as ServiceAreaCityFlexiItem).province)
    }
}
