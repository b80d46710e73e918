/*
 * Screen actions the login presenter calls for navigation, field errors, clearing inputs and
 * dialogs.
 */
package app.login

import app.mvp.MvpView

interface LoginView : MvpView {
	fun navigateToSelectLocation()
	fun clearPassword()
	fun navigateToHome()
	fun dismiss()
	fun showBannedDialog()
	fun showPasswordError(message: String?)
	fun clearFields()
	fun showMobileError(message: String?)
}
