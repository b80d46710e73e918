/*
 * Checks that two code-verification presenters reject a code that is not six characters long,
 * reporting it on the view without calling their service. recorder builds a view proxy that logs
 * each call's method name, followed by any enum arguments after a colon. failing builds a service
 * proxy that throws AssertionError on any call, so reaching the backend fails the test.
 */
package net.tornerel.module.feature.forgotpassword

import app.errors.ScopeHolder
import app.service.ChangeMobileService
import app.service.VerificationService
import java.lang.reflect.Proxy
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberPresenter
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.VerificationView
import ui.views.HomeScreenView

/**
 * The one-time-code screens take only a six-character code: anything else is answered on the
 * screen and never reaches the backend (the services here fail on any call).
 */
@RunWith(RobolectricTestRunner::class)
class VerificationCodeRulesTest {

    private val calls = mutableListOf<String>()

    /**
     * A call with no arguments logs just the name. For example, showToast with a WARNING argument
     * logs "showToast:WARNING".
     */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += method.name + (args?.filterIsInstance<Enum<*>>()?.joinToString(prefix = ":") ?: "")
        null
    } as T

    private inline fun <reified T> failing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw AssertionError("service called: ${method.name}")
    } as T

    @Test
    fun forgotPasswordCodeOfWrongLengthShowsTheEmptyCodeError() {
        val presenter = VerificationForForgotPasswordPresenter(ScopeHolder(), failing<VerificationService>())
        presenter.view = recorder<VerificationView>()
        // A five-character code is rejected.
        presenter.onVerifyClicked("9171234567", "secret12", "12345")
        // Six spaces are also rejected with the same error, so a code of the right length that is
        // blank does not pass either.
        presenter.onVerifyClicked("9171234567", "secret12", "      ")
        assertEquals(listOf("showEmptyCodeError", "showEmptyCodeError"), calls)
    }

    @Test
    fun newMobileNumberCodeOfWrongLengthGetsAWarning() {
        val presenter = VerifyNewMobileNumberPresenter(ScopeHolder(), failing<ChangeMobileService>())
        presenter.view = recorder<HomeScreenView>()
        // A seven-character code is rejected, with the warning toast as the only view call.
        presenter.validateVerificationCode("1234567", "9171234567")
        assertEquals(listOf("showToast:WARNING"), calls)
    }
}
