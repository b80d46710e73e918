/*
 * Runs an account-deletion flow: setup loads the profile, shows its mobile phone and then requests
 * a verification code, starting a three-minute resend countdown on success. onResendCodeClicked
 * repeats that request, and onVerifyClicked asks for confirmation before validating the code and
 * logging out. All work runs in coroutines on the scope holder's scope. Every view call is
 * null-safe, so results that arrive after detachView are dropped. The injected services must be
 * the HG implementations, because each step casts to them.
 */
package net.tornerel.module.feature.profile

import app.cart.events.ProfileService
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.service.LogoutService
import app.mvp.Presenter
import app.profile.Profile
import app.overlay.request.UnitValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.core.profile.domain.ValidateDeletionCodeUseCase
import net.tornerel.hungrily.engine.services.HGLogoutService
import net.tornerel.hungrily.engine.services.HGProfileService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import profiledelete.ProfileDeleteView

class DeleteMyAccountPresenter @Inject constructor(
    val scopeProvider: ScopeHolder,
    val profileService: ProfileService,
    val logoutService: LogoutService) : Presenter {
    /**
     * Assigned only in setup, so reading it before the load finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Attached from outside; null means no view, and updates are then silently skipped.
     */
    var view: ProfileDeleteView? = null

    override fun detachView() {
        view = null
    }

    fun setup() {
        scopeProvider.scope.launch {
            view?.showConfirm()
            view?.showMessage("Please wait", "Requesting verification code...")

            try {
                // If loading fails, the coroutine returns here and no verification code is
                // requested.
                profile = (profileService as HGProfileService).loadProfile()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                return@launch
            }

            view?.showMessage(profile.mobilePhone)
            requestVerificationCode();
        }
    }

    private suspend fun requestVerificationCode() {
        try {
            val profileService = profileService as HGProfileService
            // Only when this call returns without throwing does the view close its loading state
            // and start the countdown.
            profileService.deleteCustomerAccountUseCase.execute(UnitValue)

            view?.hideLoading()
            view?.close()
            view?.hideLoading13()
            // three-minute resend countdown
            view?.showCountdown(180000L)
        } catch (e: TornerelException) {
            view?.hideLoading()
            // The retry button calls onResendCodeClicked, which launches its own coroutine instead
            // of running inside this one.
            view?.showConfirmDialog(message = ErrorMessages.toErrorMessage(e), onPositiveClicked = this::onResendCodeClicked, onNegativeClicked = {})
        }
    }

    fun onResendCodeClicked() {
        scopeProvider.scope.launch {
            view?.showMessage("Please wait", "Requesting verification code...")
            try {
                val profileService = profileService as HGProfileService
                val service = profileService.deleteCustomerAccountUseCase
                service.execute(UnitValue)
                view?.hideLoading()
                view?.close()
                view?.showCountdown(180000L)
                view?.hideLoading13()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.let {
                    // Each failed resend offers another retry, so the user can retry any number of
                    // times.
                    it.showConfirmDialog(message = ErrorMessages.toErrorMessage(e), onPositiveClicked = { onResendCodeClicked() }, onNegativeClicked = {})
                }
            }
        }
    }

    fun onVerifyClicked(code: String) {
        view?.showConfirmDialog(
            title = "Do you want to proceed?",
            message = "Your account will be deleted and will no longer be recoverable once you tap on proceed.",
            positiveTitle = "Proceed",
            onPositiveClicked = {
                if (code.length != 6 || code.isBlank()) {
                    // Reached for any code that is not exactly six characters, such as "12345",
                    // and for six spaces, which are blank; no request is sent.
                    view?.showError("Please input verification code")
                } else {
                    scopeProvider.scope.launch {
                        try {
                            view?.showMessage("Please wait", "Deleting your account...")
                            (profileService as HGProfileService).let {
                                it.validateDeletionCodeUseCase.execute(ValidateDeletionCodeUseCase.Param(code))
                            }
                            (logoutService as HGLogoutService).logout(validated = true)
                            view?.hideLoading()
                            view?.showSuccess()
                        } catch (e: TornerelException) {
                            view?.hideLoading()
                            // Errors from both validation and logout end up here.
                            view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                        }
                    }
                }
            },
            negativeTitle = "Cancel",
            onNegativeClicked = {})
    }
}
