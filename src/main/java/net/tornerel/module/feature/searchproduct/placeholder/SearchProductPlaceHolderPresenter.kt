/*
 * Loads and deletes an account's recent searches in coroutines on the ScopeHolder's scope and
 * reports the results to whatever view is attached, while search passes a name to the Broadcaster.
 * accountId must be set before any load or delete.
 */
package net.tornerel.module.feature.searchproduct.placeholder

import javax.inject.Inject
import kotlinx.coroutines.launch
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import app.recentsearch.RecentSearchView
import app.errors.ScopeHolder
import search.Broadcaster
import app.service.AccountRepository

class SearchProductPlaceHolderPresenter @Inject constructor(
    val broadcaster: Broadcaster,
    val recentSearchService: AccountRepository,
    val scopeProvider: ScopeHolder
) : Presenter {

    var view: RecentSearchView? = null
    var accountId: Int? = null

    fun loadRecentSearches() {
        scopeProvider.scope.launch {
            try {
                // Throws if accountId was never set. Only TornerelDataNotAvailableException leads to
                // the empty state; other errors escape the coroutine.
                val items = recentSearchService.getSavedIds(accountId!!)
                view?.showRecentSearches(items.toList())
            } catch (e: TornerelDataNotAvailableException) {
                view?.showEmptyState()
            }
        }
    }

   fun search(name: String) = broadcaster.broadcast(name)

    /**
     * Reloads only after removeItem returns, so the refreshed list no longer holds the deleted
     * name; the reload runs in a coroutine of its own.
     */
    fun onRecentSearchDeleteClicked(name: String) {
        scopeProvider.scope.launch {
            recentSearchService.removeItem(accountId!!, name)
            loadRecentSearches()
        }
    }

    /**
     * Results that arrive after this are dropped by the null-safe view calls.
     */
    override fun detachView() {
        this.view = null
    }
}
