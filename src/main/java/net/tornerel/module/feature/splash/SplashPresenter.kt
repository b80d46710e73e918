/*
 * Drives a splash screen: one coroutine sets a month-based animation, another reports staged
 * progress while the version service checks for a major update, then routes to an update dialog,
 * services home or the welcome screen. Every view call is null-safe, so a detached view just drops
 * updates. The navigating flag stops a second finished check from routing again. A
 * TornerelException hides loading and either opens welcome with account flags or shows an error.
 */
package net.tornerel.module.feature.splash

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import contract.SplashView
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.hungrily.api.toolbox.ForceLogoutException
import app.service.AppVersionService
import app.service.BooleanFlagStore
import app.service.CartService
import app.service.InitializationService
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class SplashPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val sessionService: BooleanFlagStore,
    private val initializationService: InitializationService,
    private val appVersionService: AppVersionService,
    private val cartService: CartService
) : Presenter {

    companion object {
        const val INITIAL_STATE = 0
    }

    var view: SplashView? = null

    /**
     * Set before routing and cleared after each branch or a handled exception.
     */
    private var navigating: Boolean = false

    override fun detachView() {
        view = null
    }

    fun checkForUpdates() {
        scopeProvider.scope.launch {
            try {
                // Progress goes to 10, then 600 ms later the version check runs, then 30, 50 and
                // 70 follow at 600 ms steps, so routing starts at 70.
                val hasMajorUpdate = with (view) {
                    this@with?.showLoading()
                    this@with?.showProgressBar()
                    this@with?.setProgress(10f)
                    delay(600)
                    appVersionService.hasMajorUpdate().also {
                        animateProgress()
                    }
                }

                if (!navigating) {
                    navigating = true
                    // Order matters: a major update wins over session state. isValid runs full
                    // initialization, isEnabled only refreshes the cart, and otherwise welcome
                    // opens with both account flags false.
                    when {
                        hasMajorUpdate -> view?.showUpdateDialog().also {
                            navigating = false
                        }
                        sessionService.isValid() -> {
                            initializationService.initialize()
                            navigateToServicesHome().also {
                                navigating = false
                            }
                        }
                        sessionService.isEnabled() -> {
                            cartService.updateCart()
                            navigateToServicesHome().also {
                                navigating = false
                            }
                        }
                        else -> navigateToWelcome(false, false).also {
                            navigating = false
                        }
                    }
                }

            } catch (throwable: TornerelException) {
                // Only TornerelException is handled here, and the flag is cleared so a retry can
                // navigate.
                navigating = false
                view?.hideLoading()

                // A forced logout passes its deletion and ban flags to the welcome screen instead
                // of showing an error.
                if (throwable is ForceLogoutException) navigateToWelcome(
                    throwable.isPendingForDeletion,
                    throwable.isAccountBanned
                )
                else {
                    // Service failures get a fixed offline message, and other exceptions get their
                    // text from ErrorMessages.
                    val (title, message) = if (throwable is TornerelServiceFailureException) {
                        "No internet connection" to "Looks like you’re offline.\n" +
                                "Please check your connection and try again."
                    } else {
                        "Something went wrong" to with(ErrorMessages) { throwable.toErrorMessage() }
                    }

                    view?.showError(title,message)
                }
            }
        }
    }

    // Picks a seasonal splash animation based on the current month.
    fun setupSplashScreen() {
        scopeProvider.scope.launch {
            // Calendar.MONTH is zero-based and matched against Calendar's own constants, so any
            // day in May selects the summer asset.
            val month = Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH)
            val splashAnimationId = when(month) {
                Calendar.FEBRUARY -> "splash/hg_splash_valentines.json"
                Calendar.DECEMBER -> "splash/hg_splash_christmas_2020.json"
                Calendar.APRIL, Calendar.MAY -> "splash/hg_splash_summer.json"
                else -> "splash/hg_splash_default.json"
            }

            view?.setSplashAnimation(splashAnimationId)
            delay(2500)
        }
    }

    private suspend fun animateProgress() {
        view?.setProgress(30f)
        delay(600)
        view?.setProgress(50f)
        delay(600)
        view?.setProgress(70f)
    }

    private suspend fun animateFinalProgress() {
        delay(600)
        view?.setProgress(100f)
    }

    /**
     * Waits 250 ms, then 600 ms more to reach 100, so the bar completes before the screen opens.
     */
    private suspend fun navigateToServicesHome() {
        delay(250)
        animateFinalProgress()
        view?.openServicesHome()
    }

    /**
     * Uses the same 850 ms finish as navigateToServicesHome before passing the flags to the view.
     */
    private suspend fun navigateToWelcome(isPendingForDeletion: Boolean, isAccountBanned: Boolean) {
        delay(250)
        animateFinalProgress()
        view?.showWelcome(isPendingForDeletion, isAccountBanned)
    }
}
