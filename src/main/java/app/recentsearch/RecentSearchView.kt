/*
 * View contract for listing recent search queries or showing an empty state.
 */
package app.recentsearch

import app.mvp.MvpView

interface RecentSearchView : MvpView {
    fun showRecentSearches(recentSearches: List<String>)

    fun showEmptyState()
}
