/*
 * Orders serviceable areas by city name in ascending natural string order, which is
 * case-sensitive.
 */
package app.region

import address4.ServiceableArea

class NonCityComparator<T> : Comparator<ServiceableArea> {
    override fun compare(p1: ServiceableArea, p2: ServiceableArea): Int {
        return compareValues(p1.city.name, p2.city.name)
    }
}
