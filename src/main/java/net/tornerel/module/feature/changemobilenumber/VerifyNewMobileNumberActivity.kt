/*
 * Screen where the user types the code sent to a new mobile number and confirms the change. It
 * attaches itself as the presenter's view in onCreate and clears it in onDestroy, so presenter
 * callbacks made through view?. do nothing once the screen is gone. Tapping verify or filling the
 * PIN both send the entered code to the presenter, while the resend button calls the request use
 * case directly. Several HomeScreenView callbacks are reused here to drive the resend countdown,
 * the resend button and the closing of the screen.
 */
package net.tornerel.module.feature.changemobilenumber

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.errors.ErrorMessages
import app.network.setOnClick
import app.view.EventBusSubscriber
import com.alimuzaffar.lib.pin.PinEntryEditText
import config.ChangeMobileNumberProvider
import kotlinx.coroutines.launch
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.databinding.ChangemobilenumberverificationActivityBinding
import net.tornerel.hungrily.engine.core.changenumber.domain.RequestToChangeMobileNumberUseCase
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import ui.views.HomeScreenView

class VerifyNewMobileNumberActivity : HungrilyActivity(), EventBusSubscriber, HomeScreenView {
    @Inject
    lateinit var presenter: VerifyNewMobileNumberPresenter
    private val binding by lazy {
        ChangemobilenumberverificationActivityBinding.inflate(layoutInflater)
    }
    /**
     * Set from the launching intent in onCreate; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var mobileNumber: String

    override fun hideLoading() {
        dismissDialogs()
    }

    /**
     * Called after a successful resend: restarts the 60-second countdown, which hides the resend
     * button again, and confirms with a success toast.
     */
    override fun showEmptyState() {
        presenter.startResendCountdown()
        showToast(ToastType.SUCCESS, getString(R.string.updatemobilenumberverification_check_verification_code))
    }

    /**
     * Called by the presenter's timer when the countdown ends, so that resend becomes available.
     */
    override fun showContent() {
        binding.btnResendCode.visibility = View.VISIBLE
    }

    override fun refresh() {
        binding.tvResendCodeIn.visibility = View.VISIBLE
    }

    override fun showTitle(formattedTime: String) {
        binding.tvResendCodeIn.text = getString(R.string.updatemobilenumberverification_resend_code_in, formattedTime)
    }

    override fun hideResendCodeButton() {
        binding.btnResendCode.visibility = View.GONE
    }

    override fun hideResendTimer() {
        binding.tvResendCodeIn.visibility = View.GONE
    }

    /**
     * Reached after a successful verification, just before closeDrawer ends the screen.
     */
    override fun openDrawer() {
        showToast(
            ToastType.SUCCESS,
            getString(R.string.updatemobilenumberverification_mobile_number_changed)
        )
    }

    /**
     * Finishing with RESULT_OK tells the caller that the number was changed; closeScreen finishes
     * without setting a result.
     */
    override fun closeDrawer() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun closeScreen() {
        finish()
    }

    public override fun onResume() = super.onResume()

    public override fun onPause() = super.onPause()

    private fun submitVerificationCode(text: PinEntryEditText) {
        val vCode = text.text.toString()
        presenter.validateVerificationCode(vCode, mobileNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.view = this
        // The screen needs this extra; the !! throws if the launching intent did not supply it.
        mobileNumber =
            intent.getStringExtra("feature-updatemobilenumber-args.mobilenumber")!!
        binding.tvDescription.text = getString(
            R.string.updatemobilenumberverification_enter_verification_code_description,
            mobileNumber.formatPhoneNumber()
        )
        // Goes through presenter.view rather than this, so the tap does nothing after onDestroy
        // has cleared the view.
        binding.btnBack.setOnClick { presenter.view?.closeScreen() }
        binding.btnVerify.setOnClick {
            submitVerificationCode(binding.pinEntry)
        }
        binding.btnResendCode.setOnClick {
            // The resend runs in the presenter's scope, and only TornerelException is turned into an
            // error toast.
            presenter.scopeProvider.scope.launch {
                try {
                    presenter.view?.showMessage(null, "Sending verification code...")
                    (presenter.changeMobileService as ChangeMobileNumberProvider).requestToChangeMobileNumberUseCase.run(
                        RequestToChangeMobileNumberUseCase.Param(
                            mobileNumber
                        )
                    )
                    presenter.view?.hideLoading()
                    presenter.view?.showEmptyState()
                } catch (e: TornerelException) {
                    presenter.view?.hideLoading()
                    presenter.view?.showToast(
                        ToastType.ERROR,
                        ErrorMessages.toErrorMessage(e)
                    )
                }
            }
        }
        // Completing all PIN boxes submits the code the same way as the verify button.
        binding.pinEntry.setOnPinEnteredListener { submitVerificationCode(binding.pinEntry) }
        // The countdown starts on first display, so the resend button stays hidden for the first
        // 60 seconds.
        presenter.startResendCountdown()
        showToast(ToastType.WARNING, getString(R.string.updatemobilenumberverification_check_verification_code))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }
}
