/*
 * Runs the sign-up screen where the user types a verification PIN, acting as the view that
 * VerificationForSignUpPresenter calls back into. onCreate wires the buttons and PIN field to
 * presenter actions, and the presenter answers through the overridden methods, such as
 * showMessage, setDelay and onContinue. The activity ends by returning RESULT_OK with a
 * SignUpFlowContract.Result under "key_result": CANCELED on back, SUCCESS once the completion
 * dialog is confirmed. The presenter's view is set before setup and cleared in onDestroy.
 */
package net.tornerel.module.feature.authentication.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.binding3.PinEntryBinding
import app.ui.dialog.AlertDialogFragment
import javax.inject.Inject
import app.network.setOnClick
import feature.welcome.nav.WelcomeNavigator
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.engine.services.HGVerificationService
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.widgets.ChangeMobileNumberDialog
import net.tornerel.module.feature.authentication.SignUpFlowContract
import app.view.EventBusSubscriber
import viewutil.showDialog

class VerificationForSignUpActivity: HungrilyActivity(),
    EventBusSubscriber,
    WelcomeNavigator {

    @Inject
    lateinit var presenter: VerificationForSignUpPresenter

    /**
     * Inflated with a null parent on first access, which is the setContentView call in onCreate.
     */
    val binding: PinEntryBinding by lazy {
        PinEntryBinding.inflate(layoutInflater, null, false)
    }
    private var resendTimer: CountDownTimer? = null
    private var mobileNumberDialog: ChangeMobileNumberDialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(binding.root)
        // Assigned before setup so that any view callbacks the presenter makes during setup reach
        // this activity.
        presenter.view = this

        presenter.setup()

        binding.firstButton.setOnClick { onBackPressed() }

        binding.secondButton.setOnClick { presenter.onResendCodeClicked() }

        binding.thirdButton.setOnClick {
            presenter.onVerifyClicked(binding.pinInput.text.toString())
        }

        // A completed PIN triggers the same verification as the third button, so the user need not
        // tap it.
        binding.pinInput.setOnPinEnteredListener {
            presenter.onVerifyClicked(it.toString())
        }

        // Reuses the change-number dialog path with this title and no message.
        binding.firstLabel.setOnClickListener {
            showTitleAndMessage("Change mobile number", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's reference so it no longer holds a destroyed activity.
        presenter.view = null
    }

    /**
     * Cancelling still reports RESULT_OK; the caller tells outcomes apart only by the "key_result"
     * extra.
     */
    override fun onBackPressed() {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("key_result", SignUpFlowContract.Result.CANCELED)
            }
        )
        finish()
    }

    override fun showMessage(mobilePhone: String) {
        binding.secondLabel.text = getString(R.string.signupverification_enter_verification_code_description, mobilePhone.formatPhoneNumber())
    }

    override fun showTitleAndMessage(title: String?, message: String?) {
        // Each call builds a fresh dialog and replaces the stored reference; a submitted number
        // goes to presenter.onSubmitClicked.
        mobileNumberDialog = ChangeMobileNumberDialog.newInstance(title, message)
        mobileNumberDialog!!.onChangeMobileListener = object: ChangeMobileNumberDialog.OnChangeMobileListener {
            override fun onMobileNumberChanged(mobileNumber: String) {
                presenter.onSubmitClicked(mobileNumber)
            }
        }
        mobileNumberDialog!!.showDialog(supportFragmentManager, "dialog")
    }

    override fun onContinue() {
        AlertDialogFragment().apply {
            setTitle("Verification complete")
            // Not cancelable, so only the confirm button closes it, which also finishes with
            // SUCCESS.
            isCancelable = false
            setMessage(
                this@VerificationForSignUpActivity.getString(
                    R.string.signupverification_verification_success_message,
                    "Hungrily"
                )
            )
            setConfirmButton(this@VerificationForSignUpActivity.getString(android.R.string.ok)) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("key_result", SignUpFlowContract.Result.SUCCESS)
                    }
                )
                finish()
            }
        }.showDialog(supportFragmentManager, "verification_dialog")
    }

    override fun setDelay(delay: Long) {
        // Stops any earlier countdown so two timers never update the label at once.
        resendTimer?.cancel()

        object: CountDownTimer(delay, 1000) {
            override fun onFinish() {
                binding.thirdLabel.visibility = View.GONE
                binding.secondButton.visibility = View.VISIBLE
            }

            override fun onTick(millisUntilFinished: Long) {
                // For 95000 ms left, minutes is 1 and seconds 35, shown as "01: 35"; minutes wrap
                // at 60, so an hour or more shows only the remainder.
                val seconds = (millisUntilFinished / 1000) % 60
                val minutes = ((millisUntilFinished / (1000*60)) % 60)

                binding.thirdLabel.text = getString(
                        R.string.signupverification_resend_code_in,
                        String.format("%02d: %02d", minutes, seconds))
                    .format()

                // Remember how much time is left before a new code can be requested
                (presenter.verificationService as HGVerificationService).verification.preferences.putLong("key_verification_remaining", millisUntilFinished)
            }
        }.also { resendTimer = it }.start()
    }

    /**
     * Hides the resend button; the countdown's onFinish makes it visible again.
     */
    override fun startAnimation() {
        binding.secondButton.visibility = View.GONE
    }

    override fun dismiss() {
        binding.thirdLabel.visibility = View.VISIBLE
    }

    override fun hide() {
        binding.thirdLabel.visibility = View.GONE
    }

    /**
     * The given url is shown as an error toast rather than opened.
     */
    override fun openPage(url: String) {
        showToast(ToastType.ERROR, url)
    }

    companion object
}
