package setpasswordcontract

import app.mvp.MvpView

/**
 * The new-password step of forgot password: field errors, closing, and going on to the code.
 */
interface SetNewPasswordView : MvpView {
    fun showPasswordError(message: String)
    fun showRetypePasswordError(message: String)
    fun navigateToVerification(password: String)
    fun closeScreen()
}
