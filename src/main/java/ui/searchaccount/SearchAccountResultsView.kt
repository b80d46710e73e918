/*
 * Declares what the search-account results screen must render: a count, a merchant list, the
 * query, an empty state or an error.
 */
package ui.searchaccount

import app.mvp.MvpView
import net.tornerel.hungrily.api.models.merchant.Merchant

interface SearchAccountResultsView : MvpView {
    fun showResultCount(count: Int)
    fun showResults(results: List<Merchant>)
    fun showQuery(query: String)
    fun showEmpty()
    fun showError(message: String)
}
