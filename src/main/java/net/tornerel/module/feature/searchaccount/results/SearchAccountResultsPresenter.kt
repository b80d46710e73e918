/*
 * Runs a merchant search for a key on the holder's coroutine scope and moves the attached view
 * through query, results and empty states with short pauses, then passes the key to the
 * repository. detachView drops the view and this presenter's broadcaster listener.
 */
package net.tornerel.module.feature.searchaccount.results

import app.mvp.Presenter
import app.service.AccountRepository
import app.service.MerchantService
import app.errors.ScopeHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import searchaccount.EventBroadcaster
import ui.searchaccount.SearchAccountResultsView
import javax.inject.Inject

class SearchAccountResultsPresenter @Inject constructor(private val recentSearchService: AccountRepository,
                                                        private val scopeProvider: ScopeHolder,
                                                        val broadcaster: EventBroadcaster,
                                                        private val merchantService: MerchantService
): Presenter {

    /**
     * Nullable so that the coroutine's safe calls do nothing once detachView clears it partway
     * through a search.
     */
    var view: SearchAccountResultsView? = null

    fun search(key: String) {
        scopeProvider.scope.launch {

            view?.showQuery("Searching for $key")

            try {
                val results = merchantService.search(key).map { it }.toList()
                delay(100)
                view?.showResults(results)
                delay(500)
                view?.showEmpty()
                recentSearchService.applyCoupon(key)
            } catch (e: TornerelDataNotAvailableException) {
                view?.showError(key)
                delay(500)
                view?.showEmpty()
            }


        }
    }

    override fun detachView() {
        view = null
        broadcaster.listeners.remove(TAG)
    }

    companion object {
        var TAG = SearchAccountResultsPresenter::class.java.name
    }

}
