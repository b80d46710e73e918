/*
 * Answers a read request for one of the recent-entry lists by mapping each Query2 case to the
 * matching gateway read and wrapping the returned list in a Response. Gateway failures are not
 * caught here and leave doWork as TornerelDataNotAvailableException.
 */
package app.recentsearch3

import app.cache.CacheEntry
import app.recentsearch3.RecentSearchQueryInteractor.Query2.AccountSearchesQuery
import app.recentsearch3.RecentSearchQueryInteractor.Query2.AllSearchesQuery
import app.recentsearch3.RecentSearchQueryInteractor.Query2.BucketsQuery
import app.recentsearch3.RecentSearchQueryInteractor.Query2.ItemsQuery
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class RecentSearchQueryInteractor @Inject constructor(
        interactorHandler: RequestCallbacks,
        private val gateway: RecentSearchGateway
) : Interactor<RecentSearchQueryInteractor.Response, Any?>(interactorHandler) {

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun doWork(request: Any?): Response {
        // The cast throws ClassCastException for any request that is not a Query2, null included.
        val queryRequest = request as Query2

        // No else branch is needed because Query2 is sealed and every subclass is listed.
        return when (queryRequest) {
            is AllSearchesQuery -> Response(gateway.getSearches())
            is AccountSearchesQuery -> Response(gateway.getAccountSearches(queryRequest.accountId))
            is BucketsQuery -> Response(gateway.getBuckets(0))
            is ItemsQuery -> Response(gateway.getItems(0))
        }
    }

    sealed class Query2 {
        object AllSearchesQuery : Query2()
        class AccountSearchesQuery(val accountId: Int) : Query2() {
            init {
                // Ids below 1 are rejected at construction, so such an id never reaches the
                // gateway read.
                if (accountId < 1) {
                    throw IllegalArgumentException("Invalid account id")
                }
            }
        }
        class BucketsQuery protected constructor() : Query2()
        class ItemsQuery protected constructor() : Query2()
    }

    /**
     * Holds the list exactly as the gateway returned it, with no sorting or trimming.
     */
    data class Response(val recentSearch: List<CacheEntry>)
}
