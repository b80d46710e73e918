package authview

import app.mvp.MvpView

/**
 * Screen operations for the authentication flow; implementers must also satisfy MvpView.
 */
interface AuthCallbacks : MvpView {
	fun clearFields()
  fun onBackPressed()
	fun onRetry()
  fun showError(message: String)
  fun showMessage(message: String)
  fun showSnackbar(message: String)
  fun hideProgress()
  fun dismissDialog()
  fun showSplash()
  fun openHome()
  fun showLoginForm()
  fun showRegisterForm()
  fun onLoginSuccess()
}
