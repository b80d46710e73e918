/*
 * Storage contract for four separate recent-entry lists: general searches, per-account searches,
 * buckets and items. Each list has a read that may throw TornerelDataNotAvailableException, a save
 * for one entry and a clear. The interactors in this package change a list by reading it whole,
 * clearing it, then saving each kept entry in turn, so the store always sees the clear before the
 * saves.
 */
package app.recentsearch3

import app.cache.CacheEntry
import app.cache.LongLivedEntry
import app.cache.PersistentEntry
import app.cache.ShortLivedEntry
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface RecentSearchGateway {
    /**
     * Reads declare TornerelDataNotAvailableException, so callers must catch it or let it propagate.
     */
    @Throws(TornerelDataNotAvailableException::class)
    fun getSearches(): List<CacheEntry>
    /**
     * Called once per entry after clear, so the order of these calls is the order in which the
     * interactors rebuild the list.
     */
    fun saveSearch(entry: CacheEntry)
    fun clear()

    @Throws(TornerelDataNotAvailableException::class)
    fun getBuckets(accountId: Int): List<LongLivedEntry>
    fun saveBucket(entry: LongLivedEntry)
    fun clearBuckets(accountId: Int)

    @Throws(TornerelDataNotAvailableException::class)
    fun getItems(accountId: Int): List<PersistentEntry>
    fun saveItem(entry: PersistentEntry)
    fun clearItems(accountId: Int)

    @Throws(TornerelDataNotAvailableException::class)
    fun getAccountSearches(accountId: Int): List<ShortLivedEntry>
    fun saveAccountSearch(entry: ShortLivedEntry)
    fun clearAccountSearches(accountId: Int)
}
