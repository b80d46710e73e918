package app.recentsearch3

import app.cache.CacheEntry

/**
 * Sorts ascending by ttl, so the smallest ttl comes first.
 */
class SearchComparator<T : CacheEntry> : Comparator<T> {
    override fun compare(entry: T, other: T): Int {
        return compareValues(entry.ttl, other.ttl)
    }
}
