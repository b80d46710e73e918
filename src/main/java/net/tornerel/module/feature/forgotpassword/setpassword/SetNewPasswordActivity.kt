/*
 * Takes a new password twice, checks it on the device, and on success launches the next step with
 * the mobile number and reset token from the launching intent. Click handlers go through
 * presenter.view, which onCreate sets to this activity and onDestroy clears, so clicks after
 * destruction do nothing. The result launcher on the injected navigation object is registered in
 * onCreate and must exist before navigateToVerification runs. A RESULT_OK that comes back becomes
 * this screen's result and closes it.
 */
package net.tornerel.module.feature.forgotpassword.setpassword

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.ixnonix.DualInputFormBinding
import javax.inject.Inject
import app.navigation.args.MobilePasswordArguments
import app.navigation2.ForgotPasswordLauncher
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import app.chucker.ui.ActivityResultDispatcher
import setpasswordcontract.SetNewPasswordPresenter
import setpasswordcontract.SetNewPasswordView
import app.network.setOnClick

class SetNewPasswordActivity : HungrilyActivity(), SetNewPasswordView {

    @Inject lateinit var presenter: SetNewPasswordPresenter
    @Inject lateinit var navCommand: MobilePasswordArguments

    /**
     * Both values are read from intent extras in onCreate, and reading either one before then
     * throws because they are lateinit.
     */
    private lateinit var mobileNumber: String
    private lateinit var resetToken: String

    // Inflates the layout and binds the required views, failing on the first missing one
    private val binding: DualInputFormBinding by lazy {
        val view = layoutInflater.inflate(R.layout.forgotpassword_set_password, null, false)
        // missingId always holds the ID being looked up, so the exception after the chain names
        // the first view that was not found.
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnBack)
        if (btnBack != null) {
            missingId = R.id.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnConfirm)
            if (btnConfirm != null) {
                missingId = R.id.etPassword
                val etPassword = ViewBindings.findChildViewById<KahongguhitEditText>(view, R.id.etPassword)
                if (etPassword != null) {
                    missingId = R.id.etRetypePassword
                    val etRetypePassword =
                        ViewBindings.findChildViewById<KahongguhitEditText>(view, R.id.etRetypePassword)
                    if (etRetypePassword != null) {
                        val rootLayout = view as ConstraintLayout
                        missingId = R.id.toolbar_set_password
                        val toolbar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbar_set_password)
                        if (toolbar != null) {
                            return@lazy DualInputFormBinding(
                                rootLayout, btnBack, btnConfirm, etPassword, etRetypePassword, rootLayout, toolbar)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if etPassword is absent,
        // missingId is R.id.etPassword and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun showPasswordError(message: String) {
        binding.etEmailAddress.setError(message)
    }

    override fun closeScreen() {
        finish()
    }

    override fun showRetypePasswordError(message: String) {
        binding.editText.setError(message)
    }

    override fun navigateToVerification(password: String) {
        // This cast throws ClassCastException if the injected object is not a
        // ForgotPasswordLauncher.
        val launcher = navCommand as ForgotPasswordLauncher
        // Only RESULT_OK is passed on, and it ends this screen; a cancel or any other code leaves
        // it open.
        launcher.onResult = {
            if (it == Activity.RESULT_OK) {
                setResult(it)
                finish()
            }
        }
        launcher.launcher.launch(
            MobilePasswordArguments.MobilePassword(mobileNumber, resetToken, password))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        (navCommand as ForgotPasswordLauncher).launcher =
            registerForActivityResult(ForgotPasswordLauncher.ForgotPasswordContract(),
                ActivityResultDispatcher(navCommand as ForgotPasswordLauncher))
        presenter.view = this

        // The !! makes a missing extra fail with NullPointerException at start-up rather than
        // later.
        mobileNumber =
            intent.getStringExtra("feature-forgotpassword-args.mobilenumber")!!

        resetToken =
            intent.getStringExtra("feature-forgotpassword-args.token")!!

        /**
         * BUTTONS
         * BACK BUTTON
         * CONFIRM BUTTON
         */
        binding.signUpButton.setOnClick {
            presenter.view?.closeScreen()
        }
        binding.signInButton.setOnClick {
            val password = binding.etEmailAddress.text.toString()
            val retype = binding.editText.text.toString()
            // Blank means empty or whitespace-only. For example, password "abc12" with retype
            // "abc123" fails the first length check, so only the password field shows an error and
            // the match is never checked. With both fields blank, both errors are set, because the
            // two checks in the else branch are independent.
            if (!password.isBlank() && !retype.isBlank()) {
                if (password.length < 6) {
                    presenter.view?.showPasswordError("At least 6 characters")
                } else if (retype.length < 6) {
                    presenter.view?.showRetypePasswordError("At least 6 characters")
                } else if (password != retype) {
                    presenter.view?.showRetypePasswordError("Password doesn't match")
                } else {
                    // Reached only when both entries are non-blank, at least 6 characters long,
                    // and equal.
                    presenter.view?.navigateToVerification(password)
                }
            } else {
                if (password.isBlank()) {
                    presenter.view?.showPasswordError("This field is required")
                }
                if (retype.isBlank()) {
                    presenter.view?.showRetypePasswordError("This field is required")
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Once this is null, the presenter.view?. calls in the click handlers no longer reach this
        // destroyed activity.
        presenter.view = null
    }
}
