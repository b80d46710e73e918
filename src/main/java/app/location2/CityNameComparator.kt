/*
 * Orders ServiceableArea values by city name with compareValues, which puts nulls first.
 */
package app.location2

import address4.ServiceableArea
import java.util.Comparator

class CityNameComparator<T> : Comparator<ServiceableArea> {

    override fun compare(o1: ServiceableArea, o2: ServiceableArea): Int =
        compareValues(o1.city.name, o2.city.name)

}
