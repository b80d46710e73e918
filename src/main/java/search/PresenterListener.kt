/*
 * Feeds each added broadcast value into the presenter's view as the query and submits it; removals
 * are ignored.
 */
package search

public class PresenterListener(public val presenter: SearchPresenter) : Broadcaster.Listener {
	public override fun onAdded(value: String) {
		presenter.hasResults = true
		presenter.view?.setSearchQuery(value)
		presenter.view?.submitSearch()
	}

	public override fun onRemoved(value: String) {
	}
}
