/*
 * Reads recent search ids from AccountRepository in coroutines on the ScopeHolder scope and pushes
 * them to the attached view. Deleting an entry removes it and then reloads the list. Results that
 * arrive after detachView are dropped, because the view is then null.
 */
package net.tornerel.module.feature.searchaccount.placeholder

import app.errors.ScopeHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import search.recent.RecentSearchView
import searchaccount.EventBroadcaster
import app.service.AccountRepository

class SearchAccountPlaceHolderPresenter @Inject constructor(
    val broadcaster: EventBroadcaster,
    val recentSearchService: AccountRepository,
    val scopeProvider: ScopeHolder
): Presenter {

    var view: RecentSearchView? = null

    /**
     * Only TornerelDataNotAvailableException becomes the empty state; any other exception is not
     * caught here and leaves the coroutine.
     */
    fun loadRecentSearches() {
        scopeProvider.scope.launch {
            try {
                val searches = recentSearchService.getAllIds().toList()
                view?.showRecentSearches(searches)
            } catch (e: TornerelDataNotAvailableException) {
                view?.onRecentSearchesEmpty()
            }
        }
    }

    fun onRecentSearchDeleteClicked(name: String) {
        scopeProvider.scope.launch {
            recentSearchService.removeCoupon(name)
            // The reload starts after removeCoupon returns, so the refreshed list is read after
            // the removal.
            loadRecentSearches()
        }
    }

    override fun detachView() {
        view = null
    }
}
