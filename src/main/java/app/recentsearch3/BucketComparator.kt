/*
 * Orders LongLivedEntry values by ascending ttl, smallest first, when sorting the bucket list.
 */
package app.recentsearch3

import app.cache.LongLivedEntry

class BucketComparator<T : LongLivedEntry> : java.util.Comparator<T> {
    override fun compare(entry: T, other: T): Int {
        return compareValues(entry.ttl, other.ttl)
    }
}
