/*
 * Runs the code-entry step of a password reset. It checks a six-character code, then sends it with
 * the stored reset token and the new password, and reports success or failure to the view. A
 * resend countdown controls when a new token can be requested, and its remaining milliseconds are
 * saved in preferences. onViewCreated must run first, because it sets the token and builds the
 * timer that the other methods use. Network and preference work runs in coroutines on the holder's
 * scope, and results reach the nullable view.
 */
package net.tornerel.module.feature.forgotpassword.verification

import android.os.CountDownTimer
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.result.Result2 as VerificationResult
import app.service.VerificationService
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.core.resetpassword.domain.ResetPasswordUseCase
import net.tornerel.hungrily.engine.services.HGVerificationService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import ui.VerificationView

class VerificationForForgotPasswordPresenter @Inject constructor(
        private val scopeProvider: ScopeHolder,
        private val verificationService: VerificationService
) : Presenter {

    /**
     * Reading this before onViewCreated's coroutine assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retryCountDownTimer: CountDownTimer

    /**
     * Sent with the code to authorise the reset; onViewCreated sets it and each successful resend
     * replaces it.
     */
    private var verificationToken: String? = null

    var view: VerificationView? = null

    companion object {
        const val initialValue = 0
        private const val KEY_VERIFICATION_PASSWORD_REMAINING = "key_verification_password_remaining"

        /**
         * Lives in the companion, so it reaches the timer and view through the presenter it is
         * passed.
         */
        private fun startRetryCountDown(presenter: VerificationForForgotPasswordPresenter) {
            presenter.view?.showResendCountdown()
            presenter.view?.hideResendButton()
            presenter.retryCountDownTimer.start()
        }
    }

    override fun detachView() {
        retryCountDownTimer.cancel()
        view = null
    }

    fun onVerifyClicked(mobileNumber: String, password: String, code: String) {
        // Any length other than six is rejected, e.g. "12345"; six spaces pass the length check
        // but fail isBlank.
        if (code.length != 6 || code.isBlank()) {
            view?.showEmptyCodeError()
            return
        }

        view?.showLoading()
        scopeProvider.scope.launch {
            // Only TornerelException is handled here, and progress is hidden on both outcomes.
            try {
                (verificationService as HGVerificationService).resetPasswordUseCase.execute(ResetPasswordUseCase.Param(
                        resetPasswordToken = verificationToken!!,
                        resetPasswordCode = code,
                        newPassword = password
                ))
                view?.hideProgressAfterVerify()
                // The service is notified of completion before the success dialog is shown.
                verificationService.notifyVerificationResult(VerificationResult.Done)

                view?.showVerificationSuccessDialog()
            } catch (e: TornerelException) {
                view?.hideProgressAfterVerify()
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }
        }
    }

    fun onResendClicked(mobileNumber: String) {
        scopeProvider.scope.launch {
            // Stores a full minute before fetching the token, so a later onViewCreated starts its
            // countdown from 60 s.
            try {
                (verificationService as HGVerificationService)
                        .verification
                        .preferences
                        .putLong(KEY_VERIFICATION_PASSWORD_REMAINING, 60 * 1000L)

                val token = (verificationService as HGVerificationService).getResetToken(mobileNumber)
                view?.hideLoading()

                verificationToken = token
                // start() restarts the timer from the duration it was built with in onViewCreated,
                // not from the value just stored.
                startRetryCountDown(this@VerificationForForgotPasswordPresenter)

            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showAlertDialog(message = ErrorMessages.toErrorMessage(e))
            }
        }
    }

    fun onViewCreated(token: String) {
        scopeProvider.scope.launch {
            verificationToken = token
            // With nothing stored, the countdown defaults to one minute.
            val remaining = (verificationService as HGVerificationService)
                    .verification
                    .preferences
                    .getLong(KEY_VERIFICATION_PASSWORD_REMAINING, 1 * 60 * 1000L)
            // Counts down the resend delay in one-second steps and persists what is left
            retryCountDownTimer = object : CountDownTimer(remaining, 1000) {
                override fun onFinish() {
                    view?.hideResendCountdown()
                    view?.showResendButton()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Minutes and seconds are taken from whole seconds, e.g. 75000 ms gives 75 s
                    // and shows "01 : 15".
                    view?.updateResendCountdown(
                            String.format(
                                    "%02d : %02d",
                                    (millisUntilFinished / 1000) / 60 % 60,
                                    (millisUntilFinished / 1000) % 60
                            )
                    )

                    // Saving on every tick lets a recreated screen resume the countdown where it
                    // stopped.
                    setVerificationForgotPasswordRemainingTime(millisUntilFinished)
                }
            }
            startRetryCountDown(this@VerificationForForgotPasswordPresenter)
        }
    }

    /**
     * Each write runs in its own coroutine and is not awaited.
     */
    private fun setVerificationForgotPasswordRemainingTime(millis: Long) {
        scopeProvider.scope.launch {
            (verificationService as HGVerificationService)
                    .verification
                    .preferences
                    .putLong(KEY_VERIFICATION_PASSWORD_REMAINING, millis)
        }
    }
}
