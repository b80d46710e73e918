/*
 * Shows the customer's profile and sends its buttons to ProfilePresenter, which answers through
 * the AccountSettingsView methods below. onCreate attaches the activity as presenter.view before
 * wiring clicks and calling setupProfile, and onDestroy detaches it so the presenter no longer
 * holds the destroyed activity. Some buttons come back into this activity through presenter.view
 * rather than acting at once, and several view methods end in a navigator call.
 */
package net.tornerel.module.feature.profile

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.image.ImageLoader
import app.network.setOnClick
import app.profile.Profile
import app.view.EventBusSubscriber
import databinding.ProfileActivityBinding
import javax.inject.Inject
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomsheetPresenter
import profiledelete.AccountSettingsView
import viewutil.DialogLauncher

/**
 * Profile overview: name, number, gender and photo, with the account actions. Written from
 * ProfilePresenter, AccountSettingsView and the profile subcomponent in ApplicationComponent.6.
 */
class ProfileActivity : HungrilyActivity(), AccountSettingsView, EventBusSubscriber {

    /**
     * lateinit, so reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var verificationPresenter: VerificationBottomsheetPresenter

    /**
     * Inflated on first access, which is setContentView in onCreate; every later read returns that
     * same binding.
     */
    val binding by lazy { ProfileActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must come before the clicks and setupProfile, so callbacks made during setup find this
        // activity.
        presenter.view = this

        binding.btnVerifyNumber.setOnClick { presenter.onVerifyNumberButtonClicked() }
        binding.btnEditPersonalDetails.setOnClick { presenter.onEditPersonalDetailsButtonClicked() }
        binding.btnChangePassword.setOnClick { presenter.onChangePasswordButtonClicked() }
        // Both go through presenter.view, this activity: showRetry calls navigator.onSkip and
        // showNotice calls navigator.onCancel.
        binding.btnChangeMobileNumber.setOnClick { presenter.view?.showRetry() }
        binding.btnDeleteAccount.setOnClick { presenter.view?.showNotice() }
        binding.btnHelp.setOnClick { navigator.onNext() }
        binding.btnLogout.setOnClick { presenter.logout() }

        // onResume follows right after onCreate, so on first start both setupProfile and onResumed
        // run.
        presenter.setupProfile()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    /** Back from editing the details or changing the number, the profile is loaded again. */
    override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow reaches showBack through the presenter's view, which finishes the
            // activity.
            presenter.view?.showBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * showAccount shows the loading indicator and showProgress hides it, names as they stand.
     */
    override fun showAccount() {
        showLoading()
    }

    override fun showProgress() {
        hideLoading()
    }

    override fun showDetails(profile: Profile) {
        binding.tvName.text = "${profile.firstName} ${profile.lastName}"
        binding.tvMobileNumber.text = profile.mobilePhone.formatPhoneNumber()
        // A null or blank picture is skipped, so the image view keeps whatever it already shows.
        profile.profilePicture?.takeIf { it.isNotBlank() }?.let {
            imageLoader.load(binding.ivProfileImage, it, null)
        }
        // Shown again only by showSaved, for a number that is not verified yet.
        binding.btnVerifyNumber.visibility = View.GONE
    }

    override fun showEmail(email: String) {
        binding.tvGender.text = email
    }

    override fun showPicker() {}

    override fun showSaved() {
        binding.btnVerifyNumber.visibility = View.VISIBLE
    }

    override fun hideEditor() {
        finish()
    }

    override fun showBack() {
        finish()
    }

    override fun showAvatar() {
        navigator.setFlags(false, false)
    }

    override fun showEditor() {
        navigator.show()
    }

    override fun showSignOut() {
        navigator.hide()
    }

    override fun showRetry() {
        navigator.onSkip()
    }

    override fun showNotice() {
        navigator.onCancel()
    }

    /**
     * Opens the verification sheet; once the number is verified the profile is loaded again.
     */
    override fun showReset() {
        val dialog = VerificationBottomSheetDialog()
        // The listener captures dialog so it can dismiss itself; dismissAllowingStateLoss does not
        // throw if state is already saved.
        dialog.setListener(object : VerificationBottomSheetDialog.DialogListener {
            override fun onVerificationSuccess() {
                dialog.dismissAllowingStateLoss()
                presenter.updateProfileAfterVerification()
            }

            override fun onAction(context: Context, view: View) {}
        })
        // Shown under the tag "verification_dialog".
        DialogLauncher.show(dialog, supportFragmentManager, "verification_dialog")
    }
}
