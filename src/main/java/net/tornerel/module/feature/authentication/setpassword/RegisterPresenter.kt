package net.tornerel.module.feature.authentication.setpassword

import app.errors.ScopeHolder
import app.eventbus.EventPublisher
import app.mvp.Presenter
import app.service.RegisterService
import config.RegisterProvider
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.registration.domain.RegisterUseCase
import signup.SignUpForm

/**
 * The set-password step of sign up: registers the form with the chosen password (proceedToRegister
 * in SetPasswordForSignUpPresenter.kt drives it). Written from that extension, the activity and the
 * graph's injector, which builds it from the event publisher, a scope and a RegisterProvider.
 */
class SetPasswordForSignUpPresenter @Inject constructor(
    val eventBus: EventPublisher,
    val scopeProvider: ScopeHolder,
    private val registerService: RegisterService
) : Presenter {

    var view: RegisterView? = null

    override fun detachView() {
        view = null
    }

    suspend fun register(signUpForm: SignUpForm, password: String) {
        (registerService as RegisterProvider).registerUseCase.execute(
            RegisterUseCase.Param(
                firstName = signUpForm.firstName,
                lastName = signUpForm.lastName,
                suffix = signUpForm.suffix,
                middleName = null,
                email = null,
                gender = null,
                birthday = signUpForm.birthday,
                mobilePhone = signUpForm.mobileNumber,
                password = password
            )
        )
    }
}
