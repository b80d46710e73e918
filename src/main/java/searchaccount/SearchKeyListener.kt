/*
 * Turns edits in the search field into presenter actions.
 */
package searchaccount

import kotlinx.coroutines.launch
import net.tornerel.hungrily.feature.shared.widgets.SuperEditText
import net.tornerel.module.feature.searchaccount.SearchAccountActivity
import net.tornerel.module.feature.searchaccount.onSearchKeyChanged

class SearchKeyListener(val activity: SearchAccountActivity) : SuperEditText.Listener {
  override fun onTextChanged(text: String) {
    activity.presenter.apply {
      // Any earlier search is cancelled first, so only the latest key can finish; empty text stops
      // after this.
      searchJob?.cancel()
      if (text.isNotEmpty()) {
        view?.showLoading2()
        // Keys shorter than three characters only show the hint
        if (text.length < 3) {
          view?.showHint()
          view?.hideResults()
        } else {
          // The search is started in the shared scope and its job is kept so that the next edit
          // can cancel it.
          searchJob = scope.scope.launch {
            onSearchKeyChanged(text)
          }
        }
      }
    }
  }

  /**
   * Moves focus from the search field to the divider.
   */
  override fun onClearClicked() {
    activity.binding.apply {
      etSearch.clearFocus()
      divider.requestFocus()
    }
  }

  override fun onSubmit() {
    activity.presenter.view?.hideLoading()
  }

}
