/*
 * Runs an onboarding screen with a three-page walkthrough pager, one button that switches between
 * starting and retrying, and a loading/error area, all driven by a presenter through the view
 * interface. onCreate builds the pages from two string arrays and reads the launch argument into
 * the presenter. It then attaches itself as the presenter's view and asks for a logout when either
 * dialog flag is set. The presenter then calls back into progress, permission, dialog,
 * location-selection and finish methods. The presenter's view is set back to null in onDestroy.
 */
package net.tornerel.module.feature.welcome.hungrily

import address4.City
import address4.Province
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.listeners.ClickDispatcher
import app.navigation.args.LocationArguments
import app.navigation2.SelectLocationLauncher
import app.ui.text.ProgressBarAnimation
import databinding.WelcomeHungrilyActivityBinding
import feature.welcome.WalkthroughAdapter
import feature.welcome.WalkthroughItem
import feature.welcome.WelcomeArgument
import feature.welcome.WelcomePageChangeCallback
import feature.welcome.WelcomePresenter
import feature.welcome.WelcomeView
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.widgets.BannedDialog
import viewutil.showDialog

class WelcomeActivity: HungrilyActivity(), WelcomeView {
    companion object {
        /**
         * Page index stored as the pager's tag at startup.
         */
        const val INITIAL_PAGE = 0
    }

    /**
     * Lazy, so inflation happens on first access, which is the setContentView call in onCreate.
     */
    val binding: WelcomeHungrilyActivityBinding by lazy { WelcomeHungrilyActivityBinding.inflate(layoutInflater) }
    /**
     * Starts at 0 to 0. Because setProgress moves the old target into from, calls with 0.3 and
     * then 0.7 animate from 0.3 up to 0.7.
     */
    val progressBarAnimation by lazy { ProgressBarAnimation(binding.pbLoading, 0f, 0f) }

    @Inject lateinit var presenter: WelcomePresenter

    @Inject lateinit var selectLocationNavCommand: SelectLocationLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registered during onCreate, before navigateToSelectLocations can launch it.
        selectLocationNavCommand.registerLauncher(this)

        // Each array needs at least three entries, since indices 0 to 2 are read below; fewer
        // throws ArrayIndexOutOfBoundsException.
        val titleArray = resources?.getStringArray(R.array.welcome_walkthrough_title)!!
        val descriptionArray = resources?.getStringArray(R.array.welcome_walkthrough_description)!!
        val walkthroughItems = arrayOf(
            WalkthroughItem(
                jsonAnimation = "onboarding_1.json",
                title = titleArray[0],
                description = descriptionArray[0]
            ),
            WalkthroughItem(
                jsonAnimation = "onboarding_2.json",
                title = titleArray[1],
                description = descriptionArray[1]
            ),
            WalkthroughItem(
                jsonAnimation = "onboarding_3.json",
                title = titleArray[2],
                description = descriptionArray[2]
            )
        )
        binding.vpWalkthrough.adapter = WalkthroughAdapter(this, walkthroughItems.toList())
        binding.vpWalkthrough.tag = INITIAL_PAGE
        binding.vpWalkthrough.apply {
            registerOnPageChangeCallback(WelcomePageChangeCallback(this@WelcomeActivity))
        }

        // With no extra, both flags default to false, so the logout check below does nothing. Args
        // are set before the view is attached and before that check reads them.
        presenter.args = intent.getParcelableExtra("feature-welcome-args.welcome_argument") ?: WelcomeArgument(false, false)

        presenter.view = this
        showGetStartedButton()

        // Either flag leads to the same logout call; which dialog follows is not decided here.
        with (presenter.args) {
            if (showLogoutDialog || showBannedDialog)
                presenter.logout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    /**
     * The button is hidden and disabled while loading, and the error panel is hidden, so only the
     * loading panel shows.
     */
    override fun setProgress(progress: Float) {
        binding.apply {
            llLoading.visibility = View.VISIBLE
            llError.visibility = View.INVISIBLE

            btnGetStarted.visibility = View.INVISIBLE
            btnGetStarted.isEnabled = false

            progressBarAnimation.apply {
                from = to
                to = progress.toFloat()
                pbLoading.startAnimation(this)
            }
        }

        resources?.getString(R.string.welcome_hang_tight_we_re_getting_things_ready)
    }

    /**
     * Closes this screen before calling the navigator.
     */
    override fun finishWelcome() {
        finish()
        navigator.onEmpty()
    }

    /**
     * Switches the shared button into retry mode and shows the error panel instead of the loading
     * panel.
     */
    @SuppressLint("SetTextI18n")
    override fun showPermissionRequest(onRetry: () -> Unit) {
        binding.apply {
            btnGetStarted.text = "Try Again"
            llLoading.visibility = View.INVISIBLE
            llError.visibility = View.VISIBLE
            btnGetStarted.visibility = View.VISIBLE
            btnGetStarted.isEnabled = true
            // This replaces the Get Started listener; only showGetStartedButton sets it back.
            btnGetStarted.setOnClickListener { onRetry() }
        }
    }

    /**
     * Only changes visibility; the button stays enabled and keeps whatever listener it had.
     */
    override fun hideGetStartedButton() {
        binding.btnGetStarted.visibility = View.INVISIBLE
    }

    override fun showLogoutDialog() {
        showAlertDialog(
            title = "You’ve been logged out",
            message = "Seems like you no longer have an access to this account anymore or it has been deleted. Please check your credentials and try logging in again. "
        )
    }

    override fun showBannedDialog() {
        val dialog = BannedDialog()
        // Not cancelable, so back presses and outside taps do not dismiss it.
        dialog.isCancelable = false
        dialog.setOnTermsClick {
            navigator.onCreate()
        }
        dialog.setOnEmailClick { emailAddress: String ->
            navigator.showAlert(emailAddress, "Foodie Banned Account Inquiry")
        }
        dialog.showDialog(supportFragmentManager, "banned_dialog")
    }

    override fun navigateToSelectLocations(
        provinceCode: String?,
        cityCode: String?,
        onSelected: (Province, City) -> Unit
    ) {
        // Preselection is passed only when both codes are non-blank; a province code with a blank
        // or null city launches with null args.
        val args = if (!provinceCode.isNullOrBlank() && !cityCode.isNullOrBlank()) {
            LocationArguments.PreSelectedLocation(provinceCode, cityCode)
        } else {
            null
        }

        // A null location leaves onSelected uncalled.
        selectLocationNavCommand.launchSelectLocation(args) { location ->
            location?.let {
                onSelected(it.province, it.city)
            }
        }
    }

    /**
     * Resets the button after showPermissionRequest: re-enables it, relabels it, and puts back the
     * click dispatcher bound to this activity in place of the retry listener, while hiding both
     * panels.
     */
    @SuppressLint("SetTextI18n")
    fun showGetStartedButton() {
        binding.apply {
            btnGetStarted.apply {
                isEnabled = true
                visibility = View.VISIBLE
                text = "Get Started"
                setOnClickListener(ClickDispatcher(this@WelcomeActivity))
            }
            llLoading.visibility = View.INVISIBLE
            llError.visibility = View.INVISIBLE
        }
    }
}
