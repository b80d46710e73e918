/*
 * Orders ShortLivedEntry values by ascending ttl, so sorting puts the smallest ttl first.
 */
package app.recentsearch3

import app.cache.ShortLivedEntry

class AccountSearchComparator<T : ShortLivedEntry> : Comparator<T> {
    override fun compare(entry: T, other: T): Int {
        return compareValues(entry.ttl, other.ttl)
    }
}
