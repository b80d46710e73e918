/*
 * Waits 1000 ms unless results are shown, then sends the key to every broadcaster listener and
 * shows the results fragment.
 */
package net.tornerel.module.feature.searchaccount

import kotlinx.coroutines.delay
import searchaccount.SearchAccountPresenter

internal suspend fun SearchAccountPresenter.onSearchKeyChanged(value: String) {
    if (!hasResults) {
        delay(1000)
    }

    hasResults = false

    broadcaster.apply {
        currentKey = value
        listeners.forEach {
            it.value.onFailure(currentKey!!)
        }
    }

    view?.showEmptyState()
}
