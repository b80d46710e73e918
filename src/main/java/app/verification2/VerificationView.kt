/*
 * Screen callbacks for messages, the set-password step, closing and a banned dialog.
 */
package app.verification2

import app.mvp.MvpView

interface VerificationView : MvpView {
    fun showMessage(message: String)
    fun navigateToSetPasswordScreen(mobileNumber: String, token: String)

    fun close()
    fun showBannedDialog()
}
