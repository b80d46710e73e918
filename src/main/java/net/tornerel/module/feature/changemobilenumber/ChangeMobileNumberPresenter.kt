/*
 * Sends a change-of-mobile-number request on a coroutine from scopeProvider and reports the
 * outcome to the attached SettingsScreenView. The view may be null at any point; every callback
 * goes through ?. and is dropped when no view is attached.
 */
package net.tornerel.module.feature.changemobilenumber

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import kotlinx.coroutines.launch
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.core.changenumber.domain.RequestToChangeMobileNumberUseCase
import config.ChangeMobileNumberProvider
import javax.inject.Inject
import ui.views.SettingsScreenView
import app.service.ChangeMobileService

class ChangeMobileNumberPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val changeMobileService: ChangeMobileService
) : Presenter {


    var view: SettingsScreenView? = null

    override fun detachView() {
        this.view = null
    }

    fun changeMobileNumber(mobileNumber: String) {
        view?.showMessage(title = "Please wait", message = "Changing mobile number...")
        scopeProvider.scope.launch {
            try {
                (changeMobileService as ChangeMobileNumberProvider)
                    .requestToChangeMobileNumberUseCase.run(
                        RequestToChangeMobileNumberUseCase.Param(mobileNumber)
                    )

                view?.hideLoading()
                // Reached only when the use case returns normally; showError is how the activity
                // is told to open verification.
                view?.showError(mobileNumber)
            } catch (exception: TornerelException) {
                view?.hideLoading()
                // The positive action calls changeMobileNumber again with the same number, so the
                // wait message shows again and a new coroutine starts; the negative action does
                // nothing.
                view?.showConfirmDialog(
                    message = ErrorMessages.toErrorMessage(exception),
                    onPositiveClicked = { changeMobileNumber(mobileNumber) },
                    onNegativeClicked = {}
                )
            }
        }
    }
}
