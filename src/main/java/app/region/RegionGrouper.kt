/*
 * Turns a flat list of serviceable areas into one display list in which each province header item
 * is followed by its city items. Areas are grouped by province, and each group is split into city
 * names containing "city" (ignoring case) and the rest. Each part is sorted with its own
 * comparator, and the parts are then folded into a single list where every city item points back
 * to its province item.
 */
package app.region

import address4.ServiceableArea
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import servicearea.ServiceAreaCityFlexiItem
import servicearea.ServiceAreaFlexiItem
import servicearea.ServiceAreaProvinceFlexiItem
import java.util.Locale

object RegionGrouper {
    /**
     * Creates list of items to display from List of ServiceableArea objects.
     * Each province item is followed by its cities: names containing "city" first,
     * then the rest, each part sorted by name.
     * @receiver List of ServiceableArea
     */
    fun List<ServiceableArea>.groupByProvince(): List<ServiceAreaFlexiItem> {
        // groupBy keeps keys in order of first appearance, so provinces follow the input order and
        // are never sorted.
        val cityPairs = this
                .groupBy { it.province }
                .map { entry ->
                    Pair(
                            entry.key,
                            entry.value.filter { it.city.name.lowercase(Locale.ROOT).contains("city") }
                                    .sortedWith(CityMatchComparator<ServiceableArea>())
                                    .toMutableList()
                                    .apply {
                                        // Names without "city" are appended after the city-named
                                        // ones, so "Quezon City", "Angeles", "Baguio City" becomes
                                        // Baguio City, Quezon City, Angeles.
                                        addAll(
                                                entry
                                                        .value
                                                        .filter { !it.city.name.lowercase(Locale.ROOT).contains("city") }
                                                        .sortedWith(NonCityComparator<ServiceableArea>())
                                                        .toMutableList()
                                        )
                                    }
                    )
                }
        // One ArrayList is used as the accumulator, mutated and returned at each step.
        return cityPairs.fold(ArrayList(), { list, pair ->
            val provinceItem = ServiceAreaProvinceFlexiItem(
                    code = pair.first.code,
                    name = pair.first.name.uppercase(Locale.ROOT)
            )
            list.add(provinceItem)
            pair.second.forEach { serviceableArea ->
                list.add(
                        ServiceAreaCityFlexiItem(
                                code = serviceableArea.city.code,
                                isActivated = true,
                                name = serviceableArea.city.name.lowercase(Locale.ROOT).capitalizeEachWord(),
                                province = provinceItem
                        )
                )
            }
            list
        })
    }
}
