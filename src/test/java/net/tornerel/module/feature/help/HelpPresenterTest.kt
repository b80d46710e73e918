/*
 * Checks that HelpPresenter shows a contact button for each support contact in the backend's
 * settings, and exposes the phone number and messenger id it read. The backend is started once for
 * the class and stopped after all tests. The view records a fixed label per callback, and the test
 * compares the sequence of labels. Coroutines run on an Unconfined ScopeHolder and are joined
 * before the assertions.
 */
package net.tornerel.module.feature.help

import app.errors.ScopeHolder
import authview.AuthCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchSupportContactUseCase
import net.tornerel.hungrily.engine.services.HGSupportService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * Need help: the support contacts from the backend's settings decide which contact buttons show.
 */
@RunWith(RobolectricTestRunner::class)
class HelpPresenterTest {

    companion object {
        /**
         * Shared by the class and started once in start, so it is stored in the companion.
         */
        private lateinit var stub: BackendStub

        @BeforeClass @JvmStatic
        fun start() { stub = EngineTestSupport.startBackend() }

        @AfterClass @JvmStatic
        fun stop() = EngineTestSupport.stopBackend(stub)
    }

    private val calls = mutableListOf<String>()

    /**
     * Each override appends the fixed label written in it; showMessage and showAlertDialog record
     * nothing.
     */
    private val view = object : AuthCallbacks {
        override fun clearFields() { calls += "privacy" }
        override fun showCallButton() { calls += "showCall" }
        override fun onRetry() { calls += "hideMessenger" }
        override fun navigateToMessengerScreen(psid: String) { calls += "messenger $psid" }
        override fun navigateToSmsScreen(mobileNumber: String) { calls += "sms $mobileNumber" }
        override fun navigateToPhoneScreen(mobileNumber: String) { calls += "call $mobileNumber" }
        override fun hideProgress() { calls += "close" }
        override fun dismissDialog() { calls += "hideCall" }
        override fun showFacebookButton() { calls += "showMessenger" }
        override fun openHome() { calls += "terms" }
        override fun showLoginForm() { calls += "faq" }
        override fun showSMSButton() { calls += "showSms" }
        override fun onLoginSuccess() { calls += "hideSms" }
        override fun showMessage(title: String?, message: String) {}
        override fun showConfirmDialog(title: String, message: String, positiveTitle: String, onPositiveClicked: () -> Unit, negativeTitle: String, onNegativeClicked: () -> Unit) { calls += "confirm $message" }
        override fun showAlertDialog(title: String, message: String, buttonTitle: String, onButtonClicked: (() -> Unit)?) {}
    }

    @Test
    fun supportContactsShowTheirButtons() = runBlocking {
        // Unconfined starts coroutines on the calling thread, and the joins below wait for
        // whatever is still suspended.
        val holder = ScopeHolder(Dispatchers.Unconfined)
        val presenter = HelpPresenter(holder, HGSupportService(FetchSupportContactUseCase(EngineTestSupport.callbacks,
            RemoteConfigRepository(EngineTestSupport.appClient()))))
        presenter.view = view
        presenter.setup()
        // Snapshots the children before joining them, so the test waits for every job that setup
        // launched.
        holder.job.children.toList().forEach { it.join() }

        // The call, SMS and messenger buttons are shown, in that order, and nothing else is
        // recorded.
        assertEquals(listOf("showCall", "showSms", "showMessenger"), calls)
        // The number and id are the values taken from the backend's settings.
        assertEquals("09171112222", presenter.supportNumber)
        assertEquals("100000000000001", presenter.facebookId)
    }
}
