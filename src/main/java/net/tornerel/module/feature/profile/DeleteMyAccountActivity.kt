/*
 * Runs account deletion by verification code. The activity passes the entered PIN and resend taps
 * to DeleteMyAccountPresenter, then shows the presenter's callbacks as label text, visibility
 * changes, a toast, a dialog or a countdown. The presenter must receive this view before setup()
 * runs. onDestroy clears that reference and cancels any running timer.
 */
package net.tornerel.module.feature.profile

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.network.setOnClick
import databinding.ProfileDeleteBinding
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import profiledelete.ProfileDeleteView
import app.ui.dialog.AlertDialogFragment
import viewutil.launch
import javax.inject.Inject

class DeleteMyAccountActivity : HungrilyActivity(), ProfileDeleteView {

    @Inject lateinit var presenter: DeleteMyAccountPresenter

    private val binding by lazy { ProfileDeleteBinding.inflate(layoutInflater) }

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This is set before setup() so that any view calls made from setup() reach this activity.
        presenter.view = this

        presenter.setup()

        binding.btnBack.setOnClick { onBackPressed() }

        binding.btnVerify.setOnClick {
            // The PIN field's current text is passed as it is, and the presenter decides what to
            // do with it.
            presenter.onVerifyClicked(binding.pinEntry.text.toString())
        }

        binding.btnResendCode.setOnClick { presenter.onResendCodeClicked() }

        binding.pinEntry.setOnPinEnteredListener {
        }
    }

    override fun showMessage(mobilePhone: String) {
        binding.tvDescription.text =
            getString(
                R.string.profile_enter_verification_code_description,
                mobilePhone.formatPhoneNumber(),
            )
    }

    override fun close() {
        binding.tvResendCodeIn.visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        showToast(ToastType.ERROR, message)
    }

    override fun showLoading13() {
        navigator.onSubmit()
    }

    override fun hideLoading13() {
        binding.btnResendCode.visibility = View.GONE
    }

    override fun showSuccess() {
        val dialog = AlertDialogFragment()
        dialog.title = getString(R.string.profile_verification_title)
        dialog.isCancelable = false
        dialog.message = getString(R.string.profile_verification_success_message)
        // Confirming goes back through the presenter's nullable view reference. That reference is
        // null once onDestroy has run, and then the safe call does nothing.
        dialog.setConfirmButton("Done") {
            presenter.view?.showLoading13()
        }
        dialog.launch(supportFragmentManager, "verification_dialog")
    }

    override fun showCountdown(duration: Long) {
        // Cancelling first means only one timer writes to the label when a countdown is restarted.
        countDownTimer?.cancel()
        countDownTimer =
            object : CountDownTimer(duration, 1_000) {
                override fun onTick(millis: Long) {
                    // millis is the time remaining. For 125_000 this gives seconds 125, sec 5 and
                    // min 2, shown as "02: 05". Minutes wrap at 60, so whole hours drop out of the
                    // label.
                    val seconds: Long = millis / 1_000
                    val sec: Long = seconds % 60
                    val min: Long = seconds / 60 % 60
                    binding.tvResendCodeIn.text =
                        String.format(
                            getString(
                                R.string.profile_resend_code_in,
                                String.format("%02d: %02d", min, sec),
                            )
                        )
                }

                // When time runs out, the countdown label is hidden and the resend button is shown
                // in its place.
                override fun onFinish() {
                    binding.tvResendCodeIn.visibility = View.GONE
                    binding.btnResendCode.visibility = View.VISIBLE
                }
            }
                .start()
    }

    override fun showConfirm() {
        binding.tvResendCodeIn.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the reference stops the presenter from calling into this destroyed activity.
        presenter.view = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
