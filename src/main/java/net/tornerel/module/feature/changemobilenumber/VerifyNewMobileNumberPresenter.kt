/*
 * Holds the verification logic and the resend countdown for the new-number screen, and reports
 * back through a nullable view that the screen sets and clears. A submitted code is first checked
 * locally. It then goes to the change use case on the injected scope, which either finishes the
 * screen or offers a retry dialog.
 */
package net.tornerel.module.feature.changemobilenumber

import android.os.CountDownTimer
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.ChangeMobileService
import config.ChangeMobileNumberProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.core.changenumber.domain.ChangeMobileNumberUseCase
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import ui.views.HomeScreenView

class VerifyNewMobileNumberPresenter @Inject constructor(
    val scopeProvider: ScopeHolder,
    val changeMobileService: ChangeMobileService,
) : Presenter {
    var view: HomeScreenView? = null

    fun startResendCountdown() {
        view?.refresh()
        view?.hideResendCodeButton()
        // Each call builds and starts a new 60-second timer that ticks once a second; no reference
        // to it is kept.
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // With 45500 ms left, seconds = 45 % 60 = 45 and minutes = 0, so the title shows
                // "00 : 45".
                val seconds = (millisUntilFinished / 1000) % 60
                val minutes = (millisUntilFinished / 1000 / 60) % 60
                view?.showTitle(String.format("%02d : %02d", minutes, seconds))
            }

            override fun onFinish() {
                view?.hideResendTimer()
                view?.showContent()
            }
        }.start()
    }

    override fun detachView() {
        view = null
    }

    fun validateVerificationCode(code: String, mobileNumber: String) {
        // Only codes of exactly six characters that are not all whitespace are accepted; "12345"
        // or six spaces fall through to the warning toast.
        if (code.length == 6 && !code.isBlank()) {
            view?.showMessage("Please wait", "Verifying mobile number...")
            scopeProvider.scope.launch {
                // The service must be a ChangeMobileNumberProvider or the cast throws; only
                // TornerelException is caught below.
                try {
                    (changeMobileService as ChangeMobileNumberProvider).changeMobileNumberUseCase.run(
                        ChangeMobileNumberUseCase.Param(
                            mobileNumber = mobileNumber,
                            code = code
                        )
                    )
                    view?.hideLoading()
                    view?.openDrawer()
                    view?.closeDrawer()
                } catch (e: TornerelException) {
                    view?.hideLoading()
                    // Confirming retries the verification with the same code
                    view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(e),
                        onPositiveClicked = {
                            validateVerificationCode(code, mobileNumber)
                        },
                        onNegativeClicked = {}
                    )
                }
            }
            // Returning here keeps the warning toast for rejected input only.
            return
        }

        view?.showToast(ToastType.WARNING, "Please input verification code")
    }
}
