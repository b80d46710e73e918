/*
 * Declares the view operations an authentication presenter drives: screen navigation, login form
 * and button visibility, progress, dialogs and success.
 */
package authview

import app.mvp.MvpView

interface AuthCallbacks : MvpView {
	fun clearFields()
  fun showCallButton()
	fun onRetry()
  fun navigateToMessengerScreen(psid: String)
  fun navigateToSmsScreen(mobileNumber: String)
  fun navigateToPhoneScreen(mobileNumber: String)
  fun hideProgress()
  fun dismissDialog()
  fun showFacebookButton()
  fun openHome()
  fun showLoginForm()
  fun showSMSButton()
  fun onLoginSuccess()
}
