package searchresults

import net.tornerel.module.feature.searchproduct.results.SearchProductResultsPresenter
import search.Broadcaster

/** A changed search key (handed to onRemoved by searchKeyChanged) searches it. */
class BroadcastListener(private val presenter: SearchProductResultsPresenter) : Broadcaster.Listener {
    override fun onAdded(value: String) {}

    override fun onRemoved(value: String) = presenter.search(value)
}
