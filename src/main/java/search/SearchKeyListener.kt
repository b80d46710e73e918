/*
 * Reacts to the search field. Each text change cancels the running search job and then shows
 * progress, followed by either a minimum-length hint or a new coroutine that calls
 * searchKeyChanged. Clearing moves focus from the edit text to the divider, and submitting asks
 * the view to submit.
 */
package search

import kotlinx.coroutines.launch
import net.tornerel.hungrily.feature.shared.widgets.SuperEditText
import net.tornerel.module.feature.searchproduct.SearchProductActivity
import net.tornerel.module.feature.searchproduct.searchKeyChanged

public class SearchKeyListener(public val activity: SearchProductActivity) : SuperEditText.Listener {
	public override fun onClearClicked() {
		activity.binding.editText.clearFocus()
		activity.binding.divider.requestFocus()
	}

	public override fun onTextChanged(text: String) {
		val presenter = activity.presenter
		presenter.searchJob?.cancel()
		// Empty text only cancels the pending search and leaves the view untouched.
		if (text.isNotEmpty()) {
			presenter.view?.showProgress()
			// A search only starts from three characters on.
			if (text.length < 3) {
				presenter.view?.showMinLengthHint()
				presenter.view?.clearResults()
			} else {
				// The job is stored so the next text change can cancel it before it finishes.
				presenter.searchJob = presenter.scope.scope.launch {
					presenter.searchKeyChanged(text)
				}
			}
		}
	}

	public override fun onSubmit() {
		activity.presenter.view?.submitSearch()
	}
}
