/*
 * Unless results exist, waits one second; then it clears the flag, sends the text to every
 * listener and calls the view's showError.
 */
package net.tornerel.module.feature.searchproduct

import kotlinx.coroutines.delay
import search.SearchPresenter

internal suspend fun SearchPresenter.searchKeyChanged(text: String) {
    if (!hasResults) delay(1000)
    hasResults = false

    broadcaster.topic = text
    broadcaster.listeners.forEach { it.value.onRemoved(broadcaster.topic!!) }
    view?.showError()
}
