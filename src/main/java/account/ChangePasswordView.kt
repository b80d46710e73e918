/*
 * Callbacks a presenter drives for the password form: progress, success, mismatch errors,
 * messages, clearing, navigation and dismissal.
 */
package account

import app.mvp.MvpView

interface ChangePasswordView: MvpView {
    fun showProgress()
    fun showSuccess()
    fun hideProgress()
    fun navigateBack()
    fun clearFields()

    fun showMismatchError()
    fun onPasswordChanged()
    fun showMessage(message: String)
    fun dismiss()
}
