/*
 * Runs login steps for a LoginView in a coroutine scope. setup checks two session flags and either
 * routes to location selection or rejects the user. authenticate signs in and then reports success
 * to the view and other services, or it maps a TornerelException to a toast, a cleared password or
 * a banned dialog. Every lateinit dependency must be assigned before either method runs.
 */
package net.tornerel.module.feature.authentication.login

import app.errors.ErrorMessages
import app.eventbus.EventBusPublisher
import app.result.VerificationResult
import app.service.AuthenticationService
import app.service.BooleanFlagStore
import app.service.NotificationService
import app.service.VerificationService
import app.qualefen.state.LoadingState
import app.util2.AccountLockedErrorChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class LoginPresenter {

    /**
     * Null when no view is attached; every call goes through ?. so results that arrive then are
     * dropped.
     */
    var view: LoginView? = null
    lateinit var service: AuthenticationService
    lateinit var sessionService: BooleanFlagStore
    lateinit var verificationService: VerificationService
    lateinit var notificationService: NotificationService
    lateinit var scopeProvider: CoroutineScope
    lateinit var eventBusPublisher: EventBusPublisher

    fun setup() {
        scopeProvider.launch {
            if (sessionService.isAvailable()) {
                view?.navigateToSelectLocation()
            } else {
                // Checked only when isAvailable is false; if both flags are false, nothing
                // happens.
                if (sessionService.isValid()) {
                    view?.showToast(ToastType.ERROR, "Sorry! Nice try buddy!")
                    view?.dismiss()
                }
            }
        }
    }

    fun authenticate(mobilePhone: String, password: String) {
        scopeProvider.launch {
            try {
                // Every later step runs only if this returns; a thrown TornerelException skips
                // navigation and the success report.
                service.authenticate(mobilePhone, password)
                notificationService.notifyDevice()
                view?.hideLoading()
                view?.navigateToHome()
                verificationService.reportVerificationResult(VerificationResult.Done)
                eventBusPublisher.publish(LoadingState())
            } catch(e: TornerelException) {
                // Exceptions other than TornerelException are not caught here, and nothing is shown
                // when view is null.
                view?.apply {
                    hideLoading()
                    if (e is TornerelHttpRequestException) {
                        // Any code of 400 or more, such as 401 or 500, clears the password, even
                        // when the banned dialog follows.
                        if (e.code >= 400) {
                            clearPassword()
                        }
                        if (AccountLockedErrorChecker.isAccountLockedError(e)) {
                            showBannedDialog()
                        } else {
                            showToast(ToastType.ERROR, ErrorMessages.instance.toErrorMessage(e))
                        }
                    } else {
                        showToast(ToastType.ERROR, ErrorMessages.instance.toErrorMessage(e))
                    }
                }
            }
        }
    }
}
