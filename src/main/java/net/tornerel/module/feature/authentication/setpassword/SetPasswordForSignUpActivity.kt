/*
 * Collects a password and its confirmation during sign-up, validates them locally, then passes the
 * form and password to the presenter. The activity sets itself as the presenter's view in onCreate
 * and clears it in onDestroy. Its handlers call back through presenter.view. When navigateToHome
 * runs, a verification flow starts, and its result goes back to the caller with RESULT_OK. Back
 * and primaryButton return RESULT_CANCELED with SET_PASSWORD_CANCEL under "key_result".
 */
package net.tornerel.module.feature.authentication.setpassword

import android.content.Intent
import android.os.Bundle
import signup.SignUpForm
import app.binding3.ConstraintFormBinding
import app.network.setOnClick
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.module.feature.authentication.SignUpFlowContract
import javax.inject.Inject

class SetPasswordForSignUpActivity : HungrilyActivity(), RegisterView {
  @Inject
  lateinit var presenter: SetPasswordForSignUpPresenter

  lateinit var signUpForm: SignUpForm

  private val binding: ConstraintFormBinding by lazy {
    ConstraintFormBinding.bind(layoutInflater.inflate(R.layout.authentication_setpassword_activity, null, false))
  }

  /**
   * This is a property initializer, so the launcher is registered at construction, before the
   * activity starts. The verification result is forwarded under "key_result", and this activity
   * then finishes.
   */
  private val signUpLauncher = registerForActivityResult(
      SignUpFlowContract(
          SignUpFlowContract.Flow2.VerificationFlow
      )
  ) { result ->
    setResult(
        RESULT_OK,
        Intent().putExtra("key_result", result)
    )
    finish()
  }

  override fun showWelcomeMessage(message: String) {
    binding.firstInput.setError(message)
  }

  override fun navigateToHome() {
    signUpLauncher.launch(Unit)
  }

  override fun onRegistrationComplete() {
    val data = Intent()
        .putExtra("key_result", SignUpFlowContract.Result.SET_PASSWORD_CANCEL)

    setResult(RESULT_CANCELED, data)
    finish()
  }

  override fun onBackPressed() {
    // Back uses the same cancel path as primaryButton.
    presenter.view?.onRegistrationComplete()
  }

  override fun showRegistrationError(message: String) {
    binding.secondInput.setError(message)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    presenter.view = this

    // The !! throws if the caller omitted this extra.
    signUpForm = intent.extras?.getParcelable<SignUpForm>("feature-authentication-args.signupform")!!

    binding.primaryButton.setOnClick { presenter.view?.onRegistrationComplete() }
    binding.secondaryButton.setOnClick {
      val signUpForm = signUpForm
      val password = binding.firstInput.text.toString()
      val confirmPassword = binding.secondInput.text.toString()

      // Both blank checks run, so each empty field gets its own error. For example, "abc12" in
      // both fields passes this check but fails the length check, since 5 < 6.
      if (password.isBlank() || confirmPassword.isBlank()) {
        if (password.isBlank()) presenter.view?.showWelcomeMessage("This field is required")
        if (confirmPassword.isBlank()) presenter.view?.showRegistrationError("This field is required")
        return@setOnClick
      }

      if (password.length < 6) {
        presenter.view?.showWelcomeMessage("At least 6 characters")
        return@setOnClick
      }
      if (password != confirmPassword) {
        presenter.view?.showRegistrationError("Password doesn't match")
        return@setOnClick
      }

      presenter.view?.showMessage(null, "Validating password...")
      presenter.proceedToRegister(signUpForm, password)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Coroutines that finish later then skip every view call.
    presenter.view = null
  }
}
