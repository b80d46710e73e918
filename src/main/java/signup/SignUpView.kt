/*
 * Declares what the sign-up presenter can ask its screen to do: show loading, field errors or a
 * prefilled form, or go back.
 */
package signup

import app.mvp.MvpView

interface SignUpView: MvpView {
    fun navigateBack()
    override fun showLoading()
    fun showBirthdayError(string: String)
    fun showNameError(string: String)
    fun showPhoneError(string: String)
    fun showEmailError(string: String)
    fun showForm(mInitialSignUpForm: SignUpForm)

}
