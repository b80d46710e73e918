/*
 * Shows a change-password form, checks its three fields on the device, and on valid input runs a
 * change-password use case in the presenter's coroutine scope. Every result is reported through
 * presenter.view, which is this activity from onCreate until onDestroy sets it to null; after that
 * the null-safe calls do nothing. The view callbacks below mostly set error text on a single
 * field, so their effect comes from their bodies and not from their names. A successful change
 * shows a toast and then finishes the activity; a TornerelException shows an alert dialog instead.
 */
package net.tornerel.module.feature.changepassword

import android.os.Bundle
import app.databinding.ChangePasswordBinding
import app.network.setOnClick
import app.errors.ErrorMessages
import app.view.EventBusSubscriber
import account.ChangePasswordPresenter
import account.ChangePasswordView
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.core.changepassword.domain.ChangePasswordUseCase
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class ChangePasswordActivity: HungrilyActivity(),
        ChangePasswordView, EventBusSubscriber {

    @Inject
    lateinit var presenter: ChangePasswordPresenter

    val binding: ChangePasswordBinding by lazy {
        ChangePasswordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // This must be set before any click, because each check reports through presenter.view.
        presenter.view = this

        binding.btnChangePassword.setOnClick {
            var current_password: String = binding.ketCurrentPassword.text.toString()
            var new_password: String = binding.ketNewPassword.text.toString()
            var retype_password: String = binding.ketRetypeNewPassword.text.toString()

            // Each blank field is checked separately, so several fields can show "required" at
            // once, for example both current and retype. The length checks run only when no field
            // is blank.
            if ( current_password.isBlank() || new_password.isBlank() || retype_password.isBlank() ) {
                if (current_password.isBlank()) {
                    presenter.view?.navigateBack()
                }
                if (new_password.isBlank()) {
                    presenter.view?.showSuccess()
                }
                if (retype_password.isBlank()) {
                    presenter.view?.clearFields()
                }
            } else {
                // The else-if chain reports only the first rule that fails. For example, a
                // 5-character current password marks only the current field, even if the new and
                // retype fields also differ.
                if (current_password.length < 6) {
                    presenter.view?.showMismatchError()
                } else if (new_password.length < 6) {
                    presenter.view?.hideProgress()
                } else if (retype_password.length < 6) {
                    presenter.view?.showProgress()
                } else if (new_password != retype_password) {
                    presenter.view?.showProgress()
                } else if (current_password == new_password) {
                    presenter.view?.showMessage("New password can't be the same with old password")
                } else {
                    presenter.view?.showMessage(null, "Validating password...")
                    // The coroutine belongs to the presenter's scope, not to the activity. If the
                    // activity is destroyed first, the later view calls are skipped.
                    presenter.scopeProvider.scope.launch {
                        try {
                        val changePasswordUseCase = presenter.changePasswordService.getChangePasswordUseCase()
                        changePasswordUseCase.run(ChangePasswordUseCase.Param(oldPassword = current_password, newPassword = new_password ))

                                // This is reached only if run returns without throwing. dismiss
                                // then shows the success toast and finishes through
                                // onPasswordChanged.
                                presenter.view?.hideLoading()
                                presenter.view?.dismiss()


                        } catch (ex: TornerelException) {
                            presenter.view?.hideLoading()
                            presenter.view?.hideLoading()
                            presenter.view?.run {
                                showAlertDialog(
                                        message = with(ErrorMessages) { ex.toErrorMessage() }
                                )
                            }
                        }

                    }
                }
            }
        }

        // Finishes the activity without changing the password.
        binding.btnClose.setOnClick {
            presenter.view?.onPasswordChanged()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    /**
     * Puts the "passwords don't match" error on the retype field.
     */
    override fun showProgress() {
        binding.ketRetypeNewPassword.setError(getString(R.string.changepassword_password_doesnt_match))
    }

    override fun showSuccess() {
        binding.ketNewPassword.setError(getString(R.string.changepassword_this_field_is_required))
    }

    override fun showMessage(messageText: String) {
        showToast(ToastType.WARNING, messageText)
    }

    /**
     * Puts the invalid-password error on the new-password field.
     */
    override fun hideProgress() {
        binding.ketNewPassword.setError(getString(R.string.changepassword_invalid_password))
    }

    override fun navigateBack() {
        binding.ketCurrentPassword.setError(getString(R.string.changepassword_this_field_is_required))
    }

    override fun clearFields() {
        binding.ketRetypeNewPassword.setError(getString(R.string.changepassword_this_field_is_required))
    }

    override fun showMismatchError() {
        binding.ketCurrentPassword.setError(getString(R.string.changepassword_invalid_password))
    }

    /**
     * Shows the success toast first, then finishes through onPasswordChanged.
     */
    override fun dismiss() {
        showToast(ToastType.SUCCESS, getString(R.string.changepassword_password_changed))
        presenter.view?.onPasswordChanged()
    }
    override fun onPasswordChanged() {
        finish()
    }
}
