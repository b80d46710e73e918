package net.tornerel.module.feature.authentication.setpassword

import signup.SignUpForm
import app.errors.ErrorMessages
import app.qualefen.state.EmptyState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

fun SetPasswordForSignUpPresenter.proceedToRegister(
    signUpForm: SignUpForm,
    password: String
) {
  // Only TornerelException is caught in this block. view may be null after onDestroy, so every call
  // on it is null-safe.
  scopeProvider.scope.launch {
    try {
      register(signUpForm, password)

      view?.hideLoading()
      eventBus.publish(EmptyState())
      view?.navigateToHome()
    } catch (n: TornerelException) {
      delay(100L)
      view?.hideLoading()

      view?.showToast(
          ToastType.ERROR,
          ErrorMessages.toErrorMessage(n)
      )
    }
  }
}
