/*
 * Screen where the user types a new mobile number, checks it locally and passes valid numbers to
 * ChangeMobileNumberPresenter, whose SettingsScreenView callbacks drive this activity. onCreate
 * registers the result launcher on navCommand, which has to be a VerifyMobileNumberLauncher. It
 * also attaches the activity as the presenter's view until onDestroy.
 */
package net.tornerel.module.feature.changemobilenumber

import android.os.Bundle
import app.chucker.ui.ActivityResultDispatcher
import databinding.ChangeMobileNumberBinding
import javax.inject.Inject
import app.navigation.args.VerifyMobileNumberArguments as NavCommand
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import ui.views.SettingsScreenView
import app.util2.RegexUtils
import app.navigation2.VerifyMobileNumberLauncher
import app.network.setOnClick as safeClicks

class ChangeMobileNumberActivity : HungrilyActivity(), SettingsScreenView {

    private val binding by lazy { inflateMobileNumberLayout() }

    @Inject
    lateinit var presenter: ChangeMobileNumberPresenter

    @Inject
    lateinit var navCommand: NavCommand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        navCommand.run {
            (this as VerifyMobileNumberLauncher)

            // Registered during onCreate because activity result launchers must be registered
            // before the activity is started.
            launcher = registerForActivityResult(
                VerifyMobileNumberLauncher.VerifyMobileNumberContract(),
                ActivityResultDispatcher(this)
            )
        }

        presenter.view = this

        binding.btnConfirm.safeClicks {
            val mobileNumber = binding.ketMobileNumber.text.toString()

            // Accepts exactly ten digits starting with 9: 9171234567 passes, while 09171234567 and
            // 917123456 fail.
            if (RegexUtils.matches("^9\\d{9}$", mobileNumber)) {
                presenter.changeMobileNumber(mobileNumber)
            } else {
                when {
                    // An empty field gets the required-field error through showLoading3; any other
                    // mismatch gets the invalid-number error through onRetry.
                    mobileNumber.isEmpty() -> presenter.view?.showLoading3()

                    else -> presenter.view?.onRetry()
                }
            }
        }

        binding.btnBack.safeClicks {
            // hideLoading2 finishes the activity, so Back closes the screen.
            presenter.view?.hideLoading2()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching keeps presenter callbacks from reaching a destroyed activity.
        presenter.view = null
    }

    override fun openVerificationScreen(message: String) {
        (navCommand as VerifyMobileNumberLauncher).run {

            // Set before launching so the result has a handler; a true result returns RESULT_OK to
            // the caller and closes this screen.
            callback = {
                if (it as Boolean) {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            launcher.launch(message)
        }
    }

    override fun showMessage(message: String) {
        showMessage(null, message)
    }

    override fun showLoading2() {
        showLoading()
    }

    override fun hideLoading2() {
        finish()
    }

    override fun hideLoading() {
        dismissDialogs()
    }

    override fun showError(mobileNumber: String) {
        // The presenter calls this after a successful request, so it leads to the verification
        // screen for the same number.
        presenter.view?.openVerificationScreen(mobileNumber)
    }

    override fun onRetry() {
        binding.ketMobileNumber.setError(getString(R.string.updatemobilenumber_invalid_mobile_number))
    }

    override fun showLoading3() {
        binding.ketMobileNumber.setError(getString(R.string.updatemobilenumber_this_field_is_required))
    }

    private fun inflateMobileNumberLayout(): ChangeMobileNumberBinding {
        val root = layoutInflater.inflate(R.layout.changemobilenumber_activity, null, false)
        return ChangeMobileNumberBinding.bind(root)
    }

    companion object {}
}
