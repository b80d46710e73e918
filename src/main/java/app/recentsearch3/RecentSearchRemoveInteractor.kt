/*
 * Deletes one entry from a recent-entry list by reading the whole list through the gateway,
 * dropping the first entry whose key matches, clearing the stored list and saving the rest back
 * one by one in their read order. doWork picks the helper by request subtype; the helpers are
 * public and, when called directly, let their exceptions through. doWork returns the same empty
 * RemoveResult whatever happens.
 */
package app.recentsearch3

import app.cache.CacheEntry
import app.cache.LongLivedEntry
import app.cache.PersistentEntry
import app.cache.ShortLivedEntry
import app.recentsearch3.RecentSearchRemoveInteractor.RemoveRequest.AccountSearchRemoveRequest
import app.recentsearch3.RecentSearchRemoveInteractor.RemoveRequest.BucketRemoveRequest
import app.recentsearch3.RecentSearchRemoveInteractor.RemoveRequest.ItemRemoveRequest
import app.recentsearch3.RecentSearchRemoveInteractor.RemoveRequest.SearchRemoveRequest
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class RecentSearchRemoveInteractor @Inject constructor(
        interactorHandler: RequestCallbacks,
        private val gateway: RecentSearchGateway
) : Interactor<RecentSearchRemoveInteractor.RemoveResult, Any?>(interactorHandler) {

    override suspend fun doWork(request: Any?): RemoveResult {
        val removeRequest = request as RemoveRequest

        // Any exception from a helper, a failed gateway read included, is caught and answered with
        // the same RemoveResult as success, so callers cannot tell the two apart.
        try {
            if (removeRequest is AccountSearchRemoveRequest) {
                removeAccountSearch(removeRequest)
            }
            else if (removeRequest is SearchRemoveRequest) {
                removeSearch(removeRequest)
            }
            else if (removeRequest is BucketRemoveRequest) {
                removeBucket(removeRequest)
            }
            else if (removeRequest is ItemRemoveRequest) {
                removeItem(removeRequest)
            }
        } catch (e: Exception) {
            return RemoveResult()
        }

        return RemoveResult()
    }

    @Throws(TornerelDataNotAvailableException::class)
    fun removeAccountSearch(request: AccountSearchRemoveRequest) {
        var searches: MutableList<ShortLivedEntry> = gateway.getAccountSearches(request.accountId).toMutableList()
        // If no key matches, index is -1 and removeAt throws IndexOutOfBoundsException before the
        // clear, so the stored list stays as it was.
        val index = searches.indexOfFirst { it.key contentEquals request.key }

        searches.removeAt(index)
        // Clearing only after the removal keeps the store intact when the lookup fails; the saves
        // then restore the rest, e.g. stored a, b, c with key b is written back as a then c.
        gateway.clearAccountSearches(request.accountId)

        searches.forEach { entry ->
            gateway.saveAccountSearch(entry)
        }
    }

    @Throws(TornerelDataNotAvailableException::class)
    fun removeBucket(request: BucketRemoveRequest) {
        var buckets: MutableList<LongLivedEntry> = gateway.getBuckets(0).toMutableList()
        val index = buckets.indexOfFirst { it.key contentEquals request.key }

        buckets.removeAt(index)
        gateway.clearBuckets(0)

        buckets.forEach { entry ->
            gateway.saveBucket(entry)
        }
    }

    @Throws(TornerelDataNotAvailableException::class)
    fun removeSearch(request: RemoveRequest) {
        var searches: MutableList<CacheEntry> = gateway.getSearches().toMutableList()
        val index = searches.indexOfFirst { it.key contentEquals request.key }

        searches.removeAt(index)
        gateway.clear()

        searches.forEach { entry ->
            gateway.saveSearch(entry)
        }
    }

    @Throws(TornerelDataNotAvailableException::class)
    fun removeItem(request: ItemRemoveRequest) {
        var items: MutableList<PersistentEntry> = gateway.getItems(0).toMutableList()
        val index = items.indexOfFirst { it.key contentEquals request.key }

        items.removeAt(index)
        gateway.clearItems(0)

        items.forEach { entry ->
            gateway.saveItem(entry)
        }
    }

    sealed class RemoveRequest(val key: String?) {
        class SearchRemoveRequest(key: String) : RemoveRequest(key)
        /**
         * Account ids below 1 throw IllegalArgumentException when the request is built.
         */
        class AccountSearchRemoveRequest(key: String, val accountId: Int) : RemoveRequest(key) {
            init {
                if (accountId < 1) {
                    throw IllegalArgumentException ("Invalid account id")
                }
            }
        }
        class BucketRemoveRequest protected constructor() : RemoveRequest (null)
        class ItemRemoveRequest protected constructor() : RemoveRequest (null)
    }

    /**
     * Carries no data; it only signals that doWork returned.
     */
    class RemoveResult
}
