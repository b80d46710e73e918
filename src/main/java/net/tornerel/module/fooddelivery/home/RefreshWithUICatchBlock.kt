/*
 * Shows either a loading indicator or a caller-supplied message, runs the presenter's refresh, and
 * turns any TornerelException into a dialog.
 */
package net.tornerel.module.fooddelivery.home

import app.errors.ErrorMessages
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.location.AreaNotServiceableException

/**
 * Refreshes the presenter's data and handles any errors that might occur.
 *
 * @param message Optional loading message. If null, the default loading indicator is shown.
 */
suspend fun FoodDeliveryHomePresenter.refreshWithUICatch(message: String?) {
    // A null message shows the plain loading indicator, and any other text is shown as an untitled
    // message.
    when (message) {
        null -> view?.showLoading()
        else -> view?.showMessage(title = null, message = message)
    }

    try {
        refresh()
        // Reached only when refresh returns normally, so a failed refresh leaves
        // serviceAreaChanged unchanged.
        serviceAreaChanged = false
        view?.hideLoading()
    } catch (error: TornerelException) {
        // Loading is hidden on both paths, but exceptions other than TornerelException are not
        // caught here and propagate to the caller.
        view?.hideLoading()
        when (error) {
            is AreaNotServiceableException -> {
                areaNotServiceable = true
                view?.showAlertDialog(
                    message = ErrorMessages.toErrorMessage(error),
                    onButtonClicked = AreaNotServiceableDialogAction(this)
                )
                view?.showSelectDeliveryAddress()
            }
            else -> {
                // Other errors give a confirm dialog whose positive button runs
                // RefreshQuietlyAction and whose negative button runs SetupDismissAction.
                view?.showConfirmDialog(
                    message = ErrorMessages.toErrorMessage(error),
                    onPositiveClicked = RefreshQuietlyAction(this),
                    onNegativeClicked = SetupDismissAction(this)
                )
            }
        }
    }
}
