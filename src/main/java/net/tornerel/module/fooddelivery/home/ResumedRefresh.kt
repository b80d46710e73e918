/*
 * Chooses one refresh path from presenter state. If the service area changed, it runs a full
 * refresh. If setup is not done, it does nothing. Otherwise it only sets up the headers again.
 */
package net.tornerel.module.fooddelivery.home

import app.errors.ErrorMessages
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

internal class ResumedRefresh(private val presenter: FoodDeliveryHomePresenter) {
    suspend fun run() {
        when {
            presenter.serviceAreaChanged -> presenter.refreshWithUICatch()
            // This check comes after serviceAreaChanged, so a changed area refreshes even before
            // setup is done.
            !presenter.isSetupDone -> {}
            else -> {
                try {
                    presenter.setupHeaders()
                } catch (e: TornerelException) {
                    presenter.view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                }
            }
        }
    }
}
