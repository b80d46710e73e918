package app.login

import app.errors.ScopeHolder
import app.eventbus.EventPublisher
import app.mvp.Presenter
import app.service.AuthService
import app.service.BooleanFlagStore
import messaging.NotificationService
import app.service.VerificationService
import strings.StringUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginPresenter
@Inject constructor(
	private val service: AuthService,
	private val sessionService: BooleanFlagStore,
	private val verificationService: VerificationService,
	private val notificationService: NotificationService,
	private val scopeProvider: ScopeHolder,
	private val eventBusPublisher: EventPublisher
) : Presenter {

	var view: LoginView? = null

	fun login(mobilePhone: String, password: String) {
		// Both fields are checked before deciding, so each blank field reports its own error.
		var hasError = false

		if (StringUtils.isBlank(mobilePhone)) {
			view?.showMobileError("This field is required")
			hasError = true
		}
		if (StringUtils.isBlank(password)) {
			view?.showPasswordError("This field is required")
			hasError = true
		}
		if (!hasError) {
			view?.showMessage(null, "Logging in...")
			scopeProvider.scope.launch {
				authenticate(service, mobilePhone, password)
			}
		}
	}

	// Later view calls become no-ops; this does not cancel a login already launched.
	override fun detachView() {
		view = null
	}
}
