/*
 * Records a key at the end of a recent-entry list while keeping at most the configured number of
 * entries and no repeated keys. For each request subtype doWork reads the stored list, caps it at
 * limitConfiguration.get(), sorts it by ascending ttl, drops an earlier entry with the same key,
 * clears the store, evicts the lowest-ttl entry if the list is still at the limit, appends the new
 * entry with ttl from sequenceGenerator.value and saves the list back in order. A null or empty
 * key returns at once without touching the gateway.
 */
package app.recentsearch3

import app.cache.CacheEntry
import app.cache.IntProvider
import app.cache.LongLivedEntry
import app.cache.PersistentEntry
import app.cache.ShortLivedEntry
import app.recentsearch3.RecentSearchSaveInteractor.SaveRequest.AccountSearchSaveRequest
import app.recentsearch3.RecentSearchSaveInteractor.SaveRequest.BucketSaveRequest
import app.recentsearch3.RecentSearchSaveInteractor.SaveRequest.ItemSaveRequest
import app.recentsearch3.RecentSearchSaveInteractor.SaveRequest.SearchSaveRequest
import app.request.RequestCallbacks
import app.service.ClockSource
import java.util.Collections
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class RecentSearchSaveInteractor @Inject constructor(
        interactorHandler: RequestCallbacks,
        private val gateway: RecentSearchGateway,
        private val sequenceGenerator: ClockSource,
        private val limitConfiguration: IntProvider
) : Interactor<RecentSearchSaveInteractor.SaveResult, Any?>(interactorHandler) {

    override suspend fun doWork(request: Any?): SaveResult {
        val saveRequest = request as SaveRequest

        // Validation
        if (saveRequest.key.isNullOrEmpty()) {
            return SaveResult()
        }

        if (saveRequest is SearchSaveRequest) {
            val searches: MutableList<CacheEntry> = try {
                // take keeps the first limit entries in the gateway's order, before sorting. Any
                // read failure becomes an empty list, so the clear below wipes the stored list and
                // only the new entry is saved.
                gateway.getSearches().take(limitConfiguration.get()).toMutableList()
            } catch (e: Exception) {
                mutableListOf()
            }

            if (searches.size > 1) {
                // Sorting puts the smallest ttl at index 0, which is the entry evicted below;
                // lists of zero or one entry need no sort.
                Collections.sort(searches, SearchComparator())
            }

            // Keys are compared with plain equality; removing the old copy moves a repeated key to
            // the end with a fresh ttl instead of storing it twice.
            val dupIndex = searches.indexOfFirst { it.key == saveRequest.key }
            if (dupIndex != -1) {
                searches.removeAt(dupIndex)
            }

            // The store is emptied here because every kept entry is written back below.
            gateway.clear()

            // Worked example with limit 3 and stored a(1), b(2), c(3): saving b removes the
            // duplicate, two remain, nothing is evicted and the result is a, c, b. Saving d finds
            // no duplicate, size 3 meets the limit, a is evicted and the result is b, c, d.
            if (searches.size >= limitConfiguration.get()) {
                searches.removeAt(0)
            }

            // The new entry is appended after the sorted survivors, so it is written last.
            searches.add(CacheEntry(
                    key = saveRequest.key,
                    ttl = sequenceGenerator.value
            ))

            searches.forEach { entry ->
                gateway.saveSearch(entry)
            }
        }
        else if (saveRequest is AccountSearchSaveRequest) {
            val searches: MutableList<ShortLivedEntry> = try {
                // Same steps as the general search branch, applied only to the list of
                // saveRequest.accountId.
                gateway.getAccountSearches(saveRequest.accountId).take(limitConfiguration.get()).toMutableList()
            } catch (e: Exception) {
                mutableListOf()
            }

            if (searches.size > 1) {
                Collections.sort(searches, AccountSearchComparator())
            }

            val dupIndex = searches.indexOfFirst { it.key == saveRequest.key }
            if (dupIndex != -1) {
                searches.removeAt(dupIndex)
            }

            // Only this account's list is cleared; other accounts' lists are left alone.
            gateway.clearAccountSearches(saveRequest.accountId)

            if (searches.size >= limitConfiguration.get()) {
                searches.removeAt(0)
            }

            // priority records the account id on the stored entry.
            searches.add(ShortLivedEntry(
                    key = saveRequest.key,
                    ttl = sequenceGenerator.value,
                    priority = saveRequest.accountId
            ))

            searches.forEach { entry ->
                gateway.saveAccountSearch(entry)
            }
        }
        else if (saveRequest is BucketSaveRequest) {
            val buckets: MutableList<LongLivedEntry> = try {
                gateway.getBuckets(0).take(limitConfiguration.get()).toMutableList()
            } catch (e: Exception) {
                mutableListOf()
            }

            if (buckets.size > 1) {
                Collections.sort(buckets, BucketComparator())
            }

            val dupIndex = buckets.indexOfFirst { it.key == saveRequest.key }
            if (dupIndex != -1) {
                buckets.removeAt(dupIndex)
            }

            gateway.clearBuckets(0)

            if (buckets.size >= limitConfiguration.get()) {
                buckets.removeAt(0)
            }

            buckets.add(LongLivedEntry(
                    key = saveRequest.key,
                    ttl = sequenceGenerator.value,
                    priority = 0
            ))

            buckets.forEach { entry ->
                gateway.saveBucket(entry)
            }
        }
        else if (saveRequest is ItemSaveRequest) {
            val items: MutableList<PersistentEntry> = try {
                gateway.getItems(0).take(limitConfiguration.get()).toMutableList()
            } catch (e: Exception) {
                mutableListOf()
            }

            if (items.size > 1) {
                Collections.sort(items, ItemComparator())
            }

            val dupIndex = items.indexOfFirst { it.key == saveRequest.key }
            if (dupIndex != -1) {
                items.removeAt(dupIndex)
            }

            gateway.clearItems(0)

            if (items.size >= limitConfiguration.get()) {
                items.removeAt(0)
            }

            items.add(PersistentEntry(
                    key = saveRequest.key,
                    ttl = sequenceGenerator.value,
                    priority = 0
            ))

            items.forEach { entry ->
                gateway.saveItem(entry)
            }
        }

        return SaveResult()
    }

    sealed class SaveRequest(val key: String?) {
        class SearchSaveRequest(key: String) : SaveRequest(key)
        /**
         * Account ids below 1 throw IllegalArgumentException when the request is built.
         */
        class AccountSearchSaveRequest(key: String, val accountId: Int) : SaveRequest(key) {
            init {
                if (accountId < 1) {
                    throw IllegalArgumentException ("Invalid account id")
                }
            }
        }
        class BucketSaveRequest protected constructor() : SaveRequest(null)
        class ItemSaveRequest protected constructor() : SaveRequest(null)
    }

    /**
     * Empty marker returned on every path, the early return for a missing key included.
     */
    class SaveResult
}
