/*
 * Orders any Location2 subtype by its name, using String's natural, case-sensitive order.
 */
package app.address2

import java.util.Comparator

class LocationNameComparator<T : Location2> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.name, o2.name)
    }
}
