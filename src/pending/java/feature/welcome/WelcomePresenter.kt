package feature.welcome

import address4.City
import address4.Province
import app.errors.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.service.CartService
import app.service.LogoutService

class WelcomePresenter(
    private val scopeProvider: CoroutineScope,
    private val cartService: CartService,
    private val logoutService: LogoutService,
    private var view: WelcomeView?,
    private val args: TransactionHistoryArgs
) {

    var walkthroughAdapter: PreSelectedLocation? = null

    private suspend fun animateProgress() {
    }


    fun startForGuestUsers() {

        scopeProvider.launch {

            view?.hideLoading18()
            view?.setProgress(20f)
            try {
                cartService.updateCart()
                animateProgress()
                view?.setProgress(100f)
                view?.showLogoutDialog()
            } catch (e: TornerelException) {
                view?.showToast(ToastType.ERROR, ErrorMessages.instance.toErrorMessage(e))
                // Retrying relaunches the whole flow from the start, so progress drops back to 20
                // and the cart update runs again. Only TornerelException is handled here.
                view?.showPermissionRequest { scopeProvider.launch { this@WelcomePresenter.startForGuestUsers() } }
            }
        }

    }


    fun onGetStartedClicked() {
        view?.showLocationSelection { province: Province, city: City ->
            walkthroughAdapter =
                PreSelectedLocation(provinceCode = province.code, cityCode = city.code)
            startForGuestUsers()
        }
    }

    fun logout() {
        scopeProvider.launch {
            // Any failure while logging out is ignored
            runCatching {
                logoutService.logout(true)

                // A banned user always gets the dialog, and shouldFinish is then ignored. If
                // logout throws, neither branch runs.
                if (args.isBanned) {
                    view?.showBannedDialog()
                } else {
                    if (args.shouldFinish) {
                        view?.finishWelcome()
                    }
                }
            }
        }
    }

    class PreSelectedLocation(val provinceCode: Int, val cityCode: Int)
}
