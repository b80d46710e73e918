/*
 * Declares what a verification sheet must offer: status and messages, phone number, code input and
 * keyboard, resend button, timer, loading, errors and the final result.
 */
package app.verification

interface VerificationView {

    fun showStatus(status: String)

    fun showMessageAndTitle(title: String?, message: String?)

    fun showHint(hint: String)

    fun showPhoneNumber(phoneNumber: String)

    /**
     * Receives the preformatted "MM : SS" text that the countdown timer builds on each tick.
     */
    fun showRemainingTime(timer: String)

    fun showResendButton()

    fun hideResendButton()

    fun hideProgress()

    fun showSuccess()

    fun showError(error: String)

    fun focusCodeField()

    fun showKeyboard()

    fun enableInput()

    fun clearCode()

    fun showLoading()

    fun showCode(code: String)

    fun resetTimer()

    fun dismissSheet()

    fun onCountdownFinished()

    fun onVerificationTimedOut()

    fun showVerificationResult(callback: () -> Unit)
}
