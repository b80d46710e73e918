package feature.welcome

import address4.City
import address4.Province
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.service.CartService
import app.service.LogoutService

class WelcomePresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val cartService: CartService,
    private val logoutService: LogoutService

) : Presenter {

    var view: WelcomeView? = null
    /**
     * Reading args before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var args: WelcomeArgument

    var preSelectedLocation: PreSelectedLocation? = null

    // Advances the progress indicator in three steps, half a second apart.
    private suspend fun animateProgress() {
        // view is re-read after each delay, so a view detached midway receives no further updates.
        view?.setProgress(30f)
        delay(500L)
        view?.setProgress(50f)
        delay(500L)
        view?.setProgress(70f)
        delay(500L)
    }


    fun startForGuestUsers() {
        // The coroutine runs in scopeProvider's scope. detachView does not cancel it; it only
        // clears view.
        scopeProvider.scope.launch {

            view?.hideGetStartedButton()
            view?.setProgress(20f)
            try {
                cartService.updateCart()
                animateProgress()
                view?.setProgress(100f)
                view?.finishWelcome()
            } catch (e: TornerelException) {
                view?.showToast(ToastType.ERROR, with(ErrorMessages) { e.toErrorMessage() })
                // Retrying relaunches the whole flow from the start, so progress drops back to 20
                // and the cart update runs again. Only TornerelException is handled here.
                view?.showPermissionRequest { scopeProvider.scope.launch { this@WelcomePresenter.startForGuestUsers() } }
            }
        }

    }


    fun onGetStartedClicked() {
        view?.navigateToSelectLocations(preSelectedLocation?.provinceCode, preSelectedLocation?.cityCode) { province: Province, city: City ->
            preSelectedLocation =
                PreSelectedLocation(provinceCode = province.code, cityCode = city.code)
            startForGuestUsers()
        }
    }

    fun logout() {
        scopeProvider.scope.launch {
            // Any failure while logging out is ignored
            runCatching {
                logoutService.logout(true)

                // A banned user always gets the dialog, and showLogoutDialog is then ignored. If
                // logout throws, neither branch runs.
                if (args.showBannedDialog) {
                    view?.showBannedDialog()
                } else {
                    if (args.showLogoutDialog) {
                        view?.showLogoutDialog()
                    }
                }
            }
        }
    }

    override fun detachView() {
        view = null
    }

    data class PreSelectedLocation(
        val provinceCode: String,
        val cityCode: String
    )

    companion object
}
