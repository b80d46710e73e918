/*
 * Display calls the search presenter and its listeners make on the search screen.
 */
package search

import app.mvp.MvpView

public interface SearchView : MvpView {
	public fun showProgress()

	public fun submitSearch()

	public fun showError()

	public fun showMinLengthHint()

	public fun setSearchQuery(text: String)

	public fun clearResults()
}
