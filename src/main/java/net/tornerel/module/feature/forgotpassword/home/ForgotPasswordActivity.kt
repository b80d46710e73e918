/*
 * Lets a user request a password reset by mobile number, then opens the set-new-password screen.
 * onCreate registers the result launcher, binds the presenter's view and wires the confirm button.
 * A valid number fetches a reset token in the presenter's coroutine scope, and an invalid one
 * shows a field error. Failures lead to a banned-account dialog or toasts, and a RESULT_OK from
 * the next screen is returned as this activity's result before it finishes.
 */
package net.tornerel.module.feature.forgotpassword.home

import android.app.Activity
import android.os.Bundle
import app.navigation.args.MobileTokenArguments
import app.errors.ErrorMessages
import app.network.setOnClick
import app.verification2.VerificationPresenter as ForgotPasswordPresenter
import app.verification2.VerificationView
import forgotpasswordbinding.ForgotpasswordActivityBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation2.SetNewPasswordLauncher
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.engine.services.HGVerificationService
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.widgets.BannedDialog
import app.chucker.ui.ActivityResultDispatcher
import app.util2.AccountLockedErrorChecker
import app.util2.RegexUtils
import viewutil.DialogLauncher

class ForgotPasswordActivity : HungrilyActivity(), VerificationView {

    @Inject
    lateinit var presenter: ForgotPasswordPresenter

    @Inject
    lateinit var navCommand: MobileTokenArguments

    val binding by lazy { ForgotpasswordActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (navCommand as SetNewPasswordLauncher).run {
            // Activity result callers must be registered before the activity is started, which is
            // why this is done in onCreate rather than at click time.
            launcher = registerForActivityResult(
                SetNewPasswordLauncher.SetNewPasswordContract(),
                ActivityResultDispatcher(this)
            )
        }

        presenter.view = this

        binding.btnConfirm.setOnClick {
            val mobile = binding.etMobileNumber.text.toString()

            // Only ten digits starting with 9 pass, for example 9123456789; 09123456789 or
            // 912345678 fall through to the field error below.
            if (RegexUtils.matches("^9\\d{9}$", mobile)) {
                presenter.scopeProvider.scope.launch {
                    try {
                        presenter.view?.showLoading()
                        val token =
                            (presenter.verificationService as HGVerificationService).getResetToken(
                                mobile
                            )

                        (presenter.verificationService as HGVerificationService).verification.preferences.putLong(
                            "key_verification_password_remaining",
                            60000L
                        )

                        // Loading is hidden here on success and again at the start of the catch,
                        // so the indicator is cleared whichever path is taken.
                        presenter.view?.hideLoading()
                        presenter.view?.navigateToSetPasswordScreen(mobile, token)
                    } catch (e: TornerelException) {
                        presenter.view?.hideLoading()
                        // An HTTP error that the checker flags as a locked account shows only the
                        // banned dialog and leaves the coroutine early. Other HTTP errors and any
                        // other TornerelException get an error toast, and missing data gets a
                        // warning toast about an unregistered number.
                        when (e) {
                            is TornerelHttpRequestException -> {
                                if (AccountLockedErrorChecker.isAccountLockedError(e)) {
                                    presenter.view?.showBannedDialog()
                                    return@launch
                                }

                                presenter.view?.showToast(
                                    ToastType.ERROR,
                                    ErrorMessages.toErrorMessage(e)
                                )
                            }
                            is TornerelDataNotAvailableException -> presenter.view?.showToast(
                                ToastType.WARNING,
                                "Mobile number not registered"
                            )
                            else -> presenter.view?.showToast(
                                ToastType.ERROR,
                                ErrorMessages.toErrorMessage(e)
                            )
                        }
                    }
                }

            } else {
                // This is reached for any text that fails the pattern; empty or whitespace-only
                // input gets the required-field message instead of the format one.
                if (mobile.isBlank()) {
                    presenter.view?.showMessage("This field is required")
                } else {
                    presenter.view?.showMessage("Invalid mobile number")
                }

            }
        }

        binding.btnBack.setOnClick {
            presenter.view?.close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    /**
     * The result callback is set just before launching, so it acts on this activity instance. Only
     * RESULT_OK is forwarded and closes this screen; any other result leaves it open.
     */
    override fun navigateToSetPasswordScreen(mobileNumber: String, token: String) {
        (navCommand as SetNewPasswordLauncher).onResult = { result ->
            if (result == Activity.RESULT_OK) {
                setResult(result)
                finish()
            }
        }
        val newToken = MobileTokenArguments.MobileToken(mobileNumber, token)
        (navCommand as SetNewPasswordLauncher).launcher.launch(newToken)
    }

    override fun showMessage(message: String) {
        // Errors appear on the mobile field itself rather than as a toast.
        binding.etMobileNumber.error = message
    }

    override fun close() {
        finish()
    }

    override fun showBannedDialog() {
        // With isCancelable false, a back press or an outside touch won't dismiss the dialog.
        val bannedDialog = BannedDialog().apply {
            isCancelable = false
            setOnTermsClick {
                navigator.onCreate()
            }

            onEmailClick = { email ->
                navigator.showAlert(email, "Hungrily Banned Account Inquiry")
            }
        }
        DialogLauncher.show(bannedDialog, supportFragmentManager, "banned_dialog")
    }
}
