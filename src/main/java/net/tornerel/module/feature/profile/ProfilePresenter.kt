/*
 * Shows and updates an account-settings view from the loaded profile. Each public action launches
 * a coroutine on the holder's scope, loads the profile through the profile service and then calls
 * show methods on the view. Every view call uses a safe call, so work started before detachView
 * still runs but has no visible effect. A SuccessState passed to onEvent reloads the profile the
 * same way onResumed does. A TornerelException raised while displaying becomes a dialog whose
 * positive button restarts setupProfile.
 */
package net.tornerel.module.feature.profile

import app.cart.events.ProfileService
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.profile.Profile
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGLogoutService
import net.tornerel.hungrily.engine.services.HGProfileService
import profiledelete.AccountSettingsView
import app.service.LogoutService
import app.qualefen.state.SuccessState
import javax.inject.Inject

class ProfilePresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val profileService: ProfileService,
    private val logoutService: LogoutService,
    private val eventBusSubscriber: EventRegistry
) : Presenter, EventListener {
    var view: AccountSettingsView? = null

    /**
     * Event types other than SuccessState are ignored.
     */
    override fun onEvent(event: Event) {
        when (event) {
            is SuccessState -> onResumed()
        }
    }

    override fun detachView() {
        this.view = null
    }

    fun onResumed() {
        scopeProvider.scope.launch {
            displayProfile()
        }
    }

    /**
     * The account is shown first. showProgress runs only after displayProfile returns and a
     * further 500 ms pause, so a slow load delays it as well.
     */
    fun setupProfile() {
        scopeProvider.scope.launch {
            view?.showAccount()
            displayProfile()
            delay(500)
            view?.showProgress()
        }
    }

    /**
     * Only TornerelException is caught here, and other failures propagate to the launching scope.
     * A null gender reaches showEmail as an empty string.
     */
    private suspend fun displayProfile() {
        try {
            val currentProfile: Profile = (profileService as HGProfileService).loadProfile()
            view?.showDetails(currentProfile)
            view?.showEmail(currentProfile.gender.orEmpty())
            val picker = view?.showPicker()
            // Falls back to the saved state when the profile is inactive or no view is attached
            if (!currentProfile.isActive || picker==null) {
                view?.showSaved()
            }
        } catch (e: TornerelException) {
            val errorMessage= ErrorMessages.toErrorMessage(e)
            view?.showConfirmDialog(
                message = errorMessage,
                onPositiveClicked = {
                    setupProfile()
                },
                onNegativeClicked = {
                    view?.hideEditor()
                }
            )
        }
    }

    /**
     * Loads the profile again on each call instead of reusing what displayProfile showed.
     */
    private suspend fun isVerified(): Boolean {
        val currentProfile: Profile= (profileService as HGProfileService).loadProfile()
        return currentProfile.isActive
    }

    /**
     * showAvatar runs only after logout(false) returns, and if logout throws, the view is not
     * updated.
     */
    fun logout() {
        scopeProvider.scope.launch {
            (logoutService as HGLogoutService).logout(false)
            view?.showAvatar()
        }
    }

    /**
     * Verified profiles get showSignOut and others get showReset. The edit-details handler below
     * splits the same way but uses showEditor.
     */
    fun onChangePasswordButtonClicked() {
        scopeProvider.scope.launch {
            if (isVerified()) {
                view?.showSignOut()
            } else {
                view?.showReset()
            }
        }
    }

    fun onEditPersonalDetailsButtonClicked() {
        scopeProvider.scope.launch {
            if (isVerified()) {
                view?.showEditor()
            } else {
                view?.showReset()
            }
        }
    }

    fun onVerifyNumberButtonClicked() {
        scopeProvider.scope.launch {
            view?.showReset()
        }
    }

    /**
     * Repeats the reload from onResumed, without the account and progress steps of setupProfile.
     */
    fun updateProfileAfterVerification() {
        scopeProvider.scope.launch {
            displayProfile()
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
