package net.tornerel.module.feature.authentication.setpassword

import app.mvp.MvpView

/**
 * The set-password step of sign up, as SetPasswordForSignUpActivity implements it and the
 * presenter's proceedToRegister drives it.
 */
interface RegisterView : MvpView {
    fun showWelcomeMessage(message: String)
    fun showRegistrationError(message: String)
    fun navigateToHome()
    fun onRegistrationComplete()
}
