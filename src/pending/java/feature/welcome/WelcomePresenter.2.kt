package feature.welcome

import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.CartService
import app.service.LogoutService
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
            animateProgress()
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
