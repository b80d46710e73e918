/*
 * Lets a presenter deliver recent search strings or report that none exist.
 */
package search.recent

import app.mvp.MvpView

interface RecentSearchView : MvpView {
    fun showRecentSearches(list: List<String>)
    fun onRecentSearchesEmpty()
}
