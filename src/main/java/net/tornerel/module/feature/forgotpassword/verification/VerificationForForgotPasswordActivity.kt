/*
 * Takes a verification code for a given mobile number and passes verifying and resending to an
 * injected presenter. The presenter drives this activity through the view callbacks below: resend
 * button and countdown visibility, progress dialogs, errors and the success dialog. onCreate reads
 * the mobile number, password and reset token from the intent, wires the buttons and the PIN
 * listener, then attaches itself as presenter.view before calling onViewCreated. Success ends with
 * a non-cancelable dialog whose OK sets RESULT_OK and finishes. onDestroy stops the presenter's
 * countdown timer and detaches the view.
 */
package net.tornerel.module.feature.forgotpassword.verification

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.material.button.MaterialButton
import viewutil.showDialog
import app.ui.dialog.AlertDialogFragment
import app.ixnonix.PinEntryFormBinding
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import verificationcontract.VerificationPresenterView
import ui.VerificationView
import app.network.setOnClick

class VerificationForForgotPasswordActivity : HungrilyActivity(), VerificationView,
    VerificationPresenterView {

    @Inject
    lateinit var presenter: VerificationForForgotPasswordPresenter

    // Inflates the layout and binds the required views, failing on the first missing one
    private val binding: PinEntryFormBinding by lazy {
        val view = layoutInflater.inflate(R.layout.forgotpassword_verification_activity, null, false)
        // missingId always holds the ID being looked up, so the exception after the chain names
        // the first view that was not found.
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnBack)
        if (btnBack != null) {
            missingId = R.id.btnResendCode
            val btnResendCode = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnResendCode)
            if (btnResendCode != null) {
                missingId = R.id.btnVerify
                val btnVerify = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnVerify)
                if (btnVerify != null) {
                    missingId = R.id.pinEntry
                    val pinEntry = ViewBindings.findChildViewById<PinEntryEditText>(view, R.id.pinEntry)
                    if (pinEntry != null) {
                        val rootLayout = view as ConstraintLayout
                        missingId = R.id.toolbar_verification_code
                        val toolbar =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbar_verification_code)
                        if (toolbar != null) {
                            missingId = R.id.tvDescription
                            val tvDescription =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
                            if (tvDescription != null) {
                                missingId = R.id.tvResendCodeIn
                                val tvResendCodeIn =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvResendCodeIn)
                                if (tvResendCodeIn != null) {
                                    return@lazy PinEntryFormBinding(
                                        rootLayout, btnBack, btnResendCode, btnVerify, pinEntry, rootLayout,
                                        toolbar, tvDescription, tvResendCodeIn)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val INITIAL_CODE = 0
    }

    override fun finishWithSuccess() {
        // -1 is the value of Activity.RESULT_OK, so the launching screen receives a success
        // result.
        setResult(-1)
        finish()
    }

    override fun showResendButton() {
        // pinPadTwoButton is the view whose click calls onResendClicked in onCreate. GONE, unlike
        // INVISIBLE, also removes the space it takes in the layout.
        binding.pinPadTwoButton.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        finish()
    }

    override fun hideResendButton() {
        binding.pinPadTwoButton.visibility = View.GONE
    }

    override fun hideResendCountdown() {
        // headingLabel holds the countdown text written by updateResendCountdown.
        binding.headingLabel.visibility = View.GONE
    }

    override fun showResendingCodeProgress() {
        // Both this dialog and the verifying one are closed through the same dismissDialogs call
        // used by the two hide callbacks.
        showLoadingDialog("Please wait", "Resending verification code...")
    }

    override fun showEmptyCodeError() {
        showToast(ToastType.ERROR, "Please input verification code")
    }

    override fun hideProgressAfterResend() {
        dismissDialogs()
    }

    override fun hideProgressAfterVerify() {
        dismissDialogs()
    }

    override fun showResendCountdown() {
        binding.headingLabel.visibility = View.VISIBLE
    }

    override fun showVerifyingProgress() {
        showLoadingDialog("Please wait", "Verifying your account...")
    }

    override fun updateResendCountdown(seconds: String) {
        // seconds arrives as ready-made text and fills the format argument of the countdown string
        // resource.
        binding.headingLabel.text = getString(R.string.forgotpassword_resend_code_in, seconds)
    }

    override fun showVerificationSuccessDialog() {
        val dialog = AlertDialogFragment()
        dialog.setTitle("Account Recovered")
        // Because it is not cancelable, back presses and outside taps cannot dismiss it, so
        // finishWithSuccess runs only through OK.
        dialog.isCancelable = false
        dialog.setMessage(getString(R.string.forgotpassword_reset_success_message))
        dialog.setConfirmButton(getString(android.R.string.ok)) {
            // This goes through presenter.view, so the press does nothing once onDestroy has
            // cleared the view.
            presenter.view?.finishWithSuccess()
        }

        dialog.showDialog(supportFragmentManager, "dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // Each !! fails start-up with NullPointerException if that extra is absent.
        val mobileNumber =
            intent.getStringExtra("feature-forgotpassword-args.mobilenumber")!!
        val password =
            intent.getStringExtra("feature-forgotpassword-args.password")!!
        val resetToken =
            intent.getStringExtra("feature-forgotpassword-args.token")!!

        // The countdown starts hidden until the presenter calls showResendCountdown.
        binding.headingLabel.visibility = View.GONE
        binding.pinLabel.text = getString(
            R.string.forgotpassword_enter_verification_code_description,
            mobileNumber.formatPhoneNumber()
        )

        /**
         * BUTTONS
         * BACK BUTTON
         * RESEND CODE BUTTON
         * VERIFY BUTTON
         */
        binding.pinPadOneButton.setOnClick {
            presenter.view?.closeScreen()
        }
        binding.pinPadThreeButton.setOnClick {
            // The verify button and the PIN listener below send the same arguments. Verification
            // therefore starts both on its own once the PIN is fully entered and on a tap with
            // whatever text is present. The reset token is not sent here; it reaches the presenter
            // only once, through onViewCreated.
            presenter.onVerifyClicked(mobileNumber, password, binding.etPin.text.toString())
        }
        binding.pinPadTwoButton.setOnClick {
            presenter.onResendClicked(mobileNumber)
        }

        binding.etPin.setOnPinEnteredListener { _ ->
            presenter.onVerifyClicked(mobileNumber, password, binding.etPin.text.toString())
        }

        // The view is attached after every listener is wired and before onViewCreated, so
        // callbacks the presenter makes during that call reach this activity.
        presenter.view = this
        presenter.onViewCreated(resetToken)
    }

    override fun onDestroy() {
        // The presenter's timer is cancelled before the view is detached, so its countdown does
        // not keep running after this screen is gone.
        presenter.retryCountDownTimer.cancel()
        presenter.view = null
        super.onDestroy()
    }
}
