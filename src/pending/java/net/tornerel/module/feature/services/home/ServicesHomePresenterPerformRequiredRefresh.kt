package net.tornerel.module.feature.services.home

import app.errors.ErrorMessages
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException

fun ServicesHomePresenter.performRequiredRefresh() {
    // This runs in its own coroutine and returns at once, so callers cannot wait for it to finish.
    launch {
        try {
            view?.showLoading()
            initialize()
            showHomeContent()
            view?.hideLoading()
            if (shouldReload) {
                delay(200)
                showLaunchPosters()
                // The flag is cleared only after the posters are shown, so a failed refresh shows
                // them again on retry.
                shouldReload = false
            }
        } catch (e: TornerelException) {
            view?.hideLoading()
            view?.run {
                // The positive action retries the whole refresh in a new coroutine, and the
                // negative action closes the view. Only TornerelException is caught here.
                showConfirmDialog(
                    message = ErrorMessages.toErrorMessage(e = e),
                    positiveAction = { performRequiredRefresh() }
                ) {
                    view?.close()
                }
            }
        }
    }
}
