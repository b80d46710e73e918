/*
 * Holds the search view, the running search job and a results flag that the listeners update.
 * Detaching clears the view and removes any broadcaster listener keyed by TAG, the class name.
 */
package search

import app.errors.ScopeHolder
import app.mvp.Presenter
import javax.inject.Inject
import kotlinx.coroutines.Job

public class SearchPresenter @Inject constructor(public val scope: ScopeHolder, public val broadcaster: Broadcaster) : Presenter {
	public var view: SearchView? = null

	/**
	 * Replaced on each text change of three or more characters; SearchKeyListener cancels the
	 * previous job first.
	 */
	public var searchJob: Job? = null

	public var hasResults: Boolean = false


	public companion object {
		public val TAG: kotlin.String = SearchPresenter::class.java.getName()
	}

	public override fun detachView() {
		view = null
		broadcaster.listeners.remove(TAG)
	}
}
