/*
 * Orders PersistentEntry values by ascending ttl, smallest first, when sorting the item list.
 */
package app.recentsearch3

import app.cache.PersistentEntry

class ItemComparator<T : PersistentEntry> : Comparator<T> {
    override fun compare(entry: T, other: T): Int {
        return compareValues(entry.ttl, other.ttl)
    }
}
