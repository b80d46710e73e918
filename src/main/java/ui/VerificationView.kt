package ui

import app.mvp.MvpView

/**
 * The forgot-password code screen (VerificationForForgotPasswordActivity), driven by
 * VerificationForForgotPasswordPresenter: the resend countdown and button, progress, and the
 * success dialog. Written from the activity's overrides and the presenter's calls.
 */
interface VerificationView : MvpView {
    fun finishWithSuccess()
    fun showResendButton()
    fun closeScreen()
    fun hideResendButton()
    fun hideResendCountdown()
    fun showResendingCodeProgress()
    fun showEmptyCodeError()
    fun hideProgressAfterResend()
    fun hideProgressAfterVerify()
    fun showResendCountdown()
    fun showVerifyingProgress()
    fun updateResendCountdown(seconds: String)
    fun showVerificationSuccessDialog()
}
