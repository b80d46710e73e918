/*
 * Drives the login screen. login checks both fields and then launches authenticate on the shared
 * scope. authenticate calls the authentication and device-token services, then navigates home,
 * reports the verification result and publishes a LoadingState, or turns a failure into a dialog
 * or toast. Every view call goes through a nullable view that detachView clears, so results
 * arriving after detach are dropped.
 */
package app.login

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.EventPublisher
import app.mvp.Presenter
import app.result.Result2
import app.service.AuthenticationService
import app.service.BooleanFlagStore
import app.service.DeviceTokenService
import app.service.VerificationService
import app.qualefen.state.LoadingState
import app.util2.AccountLockedErrorChecker
import strings.StringUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class LoginPresenter
@Inject constructor(
	private val service: AuthenticationService,
	private val sessionService: BooleanFlagStore,
	private val verificationService: VerificationService,
	private val notificationService: DeviceTokenService,
	private val scopeProvider: ScopeHolder,
	private val eventBusPublisher: EventPublisher
) : Presenter {

	var view: LoginView? = null

	// isAvailable is checked first and navigates on when true. Only when it is false is isValid
	// checked, and a true result closes the screen with an error toast.
	fun setup() {
		scopeProvider.scope.launch {
			if (sessionService.isAvailable()) {
				view?.navigateToSelectLocation()
			} else {
				if (sessionService.isValid()) {
					view?.showToast(ToastType.ERROR, "Sorry! Nice try buddy!")
					view?.dismiss()
				}
			}
		}
	}

	fun authenticate(mobilePhone: String, password: String) {
		scopeProvider.scope.launch {
			try {
				service.authenticate(mobilePhone, password)
				notificationService.notifyDevice()
				view?.hideLoading()
				view?.navigateToHome()
				verificationService.reportVerificationResult(Result2.Done)
				eventBusPublisher.publish(LoadingState())
			} catch(e: TornerelException) {
				// Exceptions other than TornerelException are not caught here, and nothing is shown
				// when view is null.
				view?.apply {
					hideLoading()
					if (e is TornerelHttpRequestException) {
						// Any HTTP code of 400 or more, e.g. 401, empties the password field
						// before the banned dialog or the toast is chosen.
						if (e.code >= 400) {
							clearPassword()
						}
						if (AccountLockedErrorChecker.isAccountLockedError(e)) {
							showBannedDialog()
						} else {
							showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
						}
					} else {
						showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
					}
				}
			}
		}
	}

	fun login(mobilePhone: String, password: String) {
		var hasError = false

		if (StringUtils.isBlank(mobilePhone)) {
			view?.showMobileError("This field is required")
			hasError = true
		}
		if (StringUtils.isBlank(password)) {
			view?.showPasswordError("This field is required")
			hasError = true
		}
		// Both fields are checked before this test, so a blank phone and a blank password each
		// show their own error at once. Nothing is launched if either is blank.
		if (!hasError) {
			view?.showMessage(null, "Logging in...")
			scopeProvider.scope.launch {
				authenticate(mobilePhone, password)
			}
		}
	}

	override fun detachView() {
		view = null
	}
}
