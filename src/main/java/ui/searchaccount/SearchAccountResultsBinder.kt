/*
 * Forwards both success and failure broadcasts to the presenter as the same search call with the
 * broadcast string, so both outcomes are handled alike.
 */
package ui.searchaccount

import net.tornerel.module.feature.searchaccount.results.SearchAccountResultsPresenter
import searchaccount.EventBroadcaster

class SearchAccountResultsBinder(
    private val presenter: SearchAccountResultsPresenter
) : EventBroadcaster.BroadcastListener {

    override fun onSuccess(data: String) {
        presenter.search(data)
    }

    override fun onFailure(data: String) {
        presenter.search(data)
    }
}
