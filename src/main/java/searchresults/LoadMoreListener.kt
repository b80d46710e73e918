package searchresults

import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsFragment

/** Asks the presenter for the page after the last shown product. */
class LoadMoreListener(private val fragment: SearchProductResultsFragment) : FlexibleAdapter.EndlessScrollListener {
    override fun noMoreLoad(newItemsSize: Int) {}

    override fun onLoadMore(lastPosition: Int, currentPage: Int) = fragment.presenter.onLoadMore(lastPosition)
}
