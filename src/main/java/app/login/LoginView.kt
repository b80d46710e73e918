package app.login

import app.mvp.MvpView

/**
 * Driven by LoginPresenter, which skips every call once detached.
 */
interface LoginView : MvpView {
	fun showLoading9()
	fun hideLoading9()
	fun navigateToHome()
	fun dismiss()
	fun showForm()
	fun showPasswordError(message: String?)
	fun clearFields()
	fun showMobileError(message: String?)
}
