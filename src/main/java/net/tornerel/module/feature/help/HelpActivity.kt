/*
 * Shows a help screen whose buttons route every click back through the presenter's view reference
 * to this activity's own callbacks, which then call the navigator or the hookr helpers for
 * Messenger, SMS and phone. onCreate must attach the view to the presenter before setup() so the
 * presenter can call back the show and hide methods, which toggle the three contact buttons'
 * visibility and wire their handlers. onDestroy clears the view, after which any routed click does
 * nothing.
 */
package net.tornerel.module.feature.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.config.AppConfig
import app.network.logMessage
import app.network.setOnClick
import authview.AuthCallbacks as HelpView
import databinding.HelpActivityBinding
import app.ui.dialog.AlertDialogFragment
import net.raquezha.hookr.withMessenger
import net.raquezha.hookr.withPhoneCall
import net.raquezha.hookr.withSMS
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import viewutil.showDialog
import javax.inject.Inject

class HelpActivity : HungrilyActivity(), HelpView {

    @Inject
    lateinit var presenter: HelpPresenter

    @Inject
    lateinit var appBuildInformation: AppConfig

    val binding by lazy {
        HelpActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Assigned before setup() so that any callbacks the presenter makes during setup reach
        // this activity.
        presenter.view = this
        presenter.setup()

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)
        // For example, a versionName of "2.3.1" is shown as "App Version: 2.3.1".
        binding.tvAppVersion.text = "App Version: ${appBuildInformation.versionName}"

        // Each click goes through presenter.view rather than calling this activity directly, so
        // once onDestroy has set the view to null the click is a no-op.
        binding.btnHelpFAQ.setOnClick {
            presenter.view?.showLoginForm()
        }

        binding.btnTermsCondition.setOnClick {
            presenter.view?.openHome()
        }

        binding.btnPrivacyPolicy.setOnClick {
            presenter.view?.clearFields()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's reference to this activity so that routed clicks and later
        // presenter callbacks stop reaching it.
        presenter.view = null
    }

    override fun openHome() {
        navigator.onCreate()
    }

    override fun showLoginForm() {
        navigator.onRefresh()
    }

    override fun clearFields() {
        navigator.onPrevious()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate is routed through hideProgress, which finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            presenter.view?.hideProgress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRetry() {
        binding.btnHelpMessenger.visibility = View.GONE
    }

    override fun showFacebookButton() {
        binding.btnHelpMessenger.visibility = View.VISIBLE
        // presenter.facebookId is read at click time, not when the button is shown, so a later
        // change in the presenter is used.
        binding.btnHelpMessenger.setOnClick {
            presenter.view?.navigateToMessengerScreen(presenter.facebookId)
        }
    }

    override fun showCallButton() {
        binding.btnHelpCall.visibility = View.VISIBLE
        // presenter.supportNumber is read at click time; the SMS button below uses the same
        // number.
        binding.btnHelpCall.setOnClick {
            presenter.view?.navigateToPhoneScreen(presenter.supportNumber)
        }
    }

    override fun dismissDialog() {
        binding.btnHelpCall.visibility = View.GONE
    }

    override fun hideProgress() {
        finish()
    }

    override fun showSMSButton() {
        binding.btnHelpSms.visibility = View.VISIBLE
        binding.btnHelpSms.setOnClick {
            presenter.view?.navigateToSmsScreen(presenter.supportNumber)
        }
    }

    override fun onLoginSuccess() {
        binding.btnHelpSms.visibility = View.GONE
    }

    override fun navigateToMessengerScreen(psid: String) {
        withMessenger(facebookPsid = psid) { errorMessage ->
            logMessage("error: withMessenger - $errorMessage")
            // The dialog appears only when the error text contains all three words, in any letter
            // case; any other Messenger error is only logged.
            if (errorMessage.contains("install", ignoreCase = true) &&
                errorMessage.contains("facebook", ignoreCase = true) &&
                errorMessage.contains("messenger", ignoreCase = true)) {
                AlertDialogFragment().apply {
                    setTitle(this@HelpActivity.getString(R.string.dialog_title_sorry))
                    setMessage(errorMessage)
                    setConfirmButton(this@HelpActivity.getString(android.R.string.ok)){
                        //Unused
                    }
                }.showDialog(supportFragmentManager, "dialog_no_messenger")
            }
        }
    }

    override fun navigateToSmsScreen(mobileNumber: String) {
        // Failures here are only logged, and no dialog is shown to the user, unlike the Messenger
        // path.
        withSMS(mobileNumber = mobileNumber) { errorMessage ->
            logMessage("error: withSMS - $errorMessage")
        }
    }

    override fun navigateToPhoneScreen(mobileNumber: String) {
        withPhoneCall(mobileNumber = mobileNumber){ errorMessage ->
            logMessage("error: withPhoneCall $errorMessage")
        }
    }

}
