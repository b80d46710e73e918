/*
 * Loads a support contact on a coroutine from the holder's scope and shows or hides the view's
 * contact options depending on which fields come back blank. setup shows loading, fetches the
 * contact, stores its number and Facebook id in the fields, picks view callbacks, then hides
 * loading after a short pause. On a TornerelException it shows a confirm dialog whose Retry runs
 * setup again. detachView clears the view, so later steps of a running load reach no screen.
 */
package net.tornerel.module.feature.help

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.SupportService
import app.support.SupportContact
import authview.AuthCallbacks
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGSupportService

class HelpPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val supportService: SupportService
) : Presenter {

    companion object

    private lateinit var supportContact: SupportContact
    /**
     * Assigned only inside setup's coroutine after a successful fetch; reading this or facebookId
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var supportNumber: String
    lateinit var facebookId: String
    /**
     * Every call in setup uses ?., so once detachView nulls this the remaining UI steps are
     * skipped without error.
     */
    var view: AuthCallbacks? = null

    fun setup() {
        scopeProvider.scope.launch {
            view?.showLoading()

            try {
                // Any other SupportService implementation fails this cast with ClassCastException,
                // which the TornerelException catch below does not handle.
                supportContact = (supportService as HGSupportService).fetchSupportContact()
                supportNumber = supportContact.localNumber
                facebookId = supportContact.fb

                // Contact entries without a value are hidden
                if (supportNumber.isBlank()) {
                    view?.dismissDialog()
                    view?.onLoginSuccess()
                } else {
                    view?.showCallButton()
                    view?.showSMSButton()
                }

                if (facebookId.isBlank()) {
                    view?.onRetry()
                } else {
                    view?.showFacebookButton()
                }

                // Both the success and failure paths wait the same 250 ms before hideLoading.
                delay(250)
                view?.hideLoading()
            } catch (e: TornerelException) {
                delay(250)
                view?.hideLoading()
                // Retry launches a new coroutine that repeats the whole load, with no limit on
                // attempts.
                view?.showConfirmDialog(
                    message = with(ErrorMessages) { e.toErrorMessage() },
                    positiveTitle = "Retry",
                    onPositiveClicked = { setup() },
                    negativeTitle = "Cancel",
                    onNegativeClicked = {
                        view?.dismissDialog()
                        view?.onLoginSuccess()
                        view?.onRetry()
                    }
                )
            }
        }
    }

    override fun detachView() {
        view = null
    }

}
