/*
 * Shows the dialog and loads the home content, hiding loading on success or on TornerelException,
 * which becomes an error toast.
 */
package net.tornerel.module.feature.services.home

import app.errors.ErrorMessages
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

suspend fun ServicesHomePresenter.setup() {
    try {
        view?.showDialog()
        showHomeContent()
        hideLoading()
    } catch (e: TornerelException) {
        hideLoading()
        view?.showToast(
            type = ToastType.ERROR,
            message = ErrorMessages.toErrorMessage(e)
        )
    }
    // Runs even after a TornerelException, but other exception types propagate and skip it.
    showLaunchPosters()
}
