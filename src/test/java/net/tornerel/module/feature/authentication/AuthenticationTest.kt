/*
 * Drives the sign-up, log-in, password-reset and later-verification flows under Robolectric
 * against a BackendStub, checking each flow end to end through its real screens and presenters.
 * setUp gives every test a fresh code log and backend, a guest session and an empty customer
 * table. Screens are built with Robolectric. The intent each screen starts is read back with
 * nextStarted, and each result is passed back up the chain with receiveResult, innermost screen
 * first. One-time codes are read from the CodeLog by mobile number, and runUntil waits out
 * background work before each step or assertion.
 */
package net.tornerel.module.feature.authentication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.di.AppBindingsModule
import app.injection.ApplicationComponent
import app.navigation2.AuthenticationLauncher
import app.ui.dialog.AlertDialogFragment
import app.verification.VerificationView
import com.alimuzaffar.lib.pin.PinEntryEditText
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText
import net.tornerel.hungrily.HGApplication
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.engine.core.registration.domain.RegisterUseCase
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomsheetPresenter
import net.tornerel.hungrily.feature.shared.widgets.BannedDialog
import net.tornerel.module.feature.authentication.login.LoginFragment
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity
import net.tornerel.module.feature.forgotpassword.home.ForgotPasswordActivity
import net.tornerel.module.feature.forgotpassword.setpassword.SetNewPasswordActivity
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/** Reset a forgotten password and log in, verify a number later from the sheet, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own backend; its url is what
     * guest() logs in against.
     */
    private lateinit var backend: BackendStub
    /**
     * Read on every access, so it always returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Started first in setUp and stopped in tearDown; tests read a number's code with otp and
     * count the codes sent to it with sent.
     */
    private val codes = EngineTestSupport.CodeLog()

    @Before
    fun setUp() {
        codes.start()
        backend = EngineTestSupport.startBackend()
        // ApplicationComponent and the engine helpers cast app to HGApplication, so this fails
        // early if Robolectric built a different application class.
        assertTrue(app is HGApplication)
        // Every test starts from a guest session; tests call guest() again to drop a session left
        // by register or a successful log-in.
        guest()
        EngineTestSupport.passLaunchNavigation()
        // Empties the customer table so nothing stored by an earlier test is seen by this one.
        CustomerDatabase.getInstance(app).customerDao().clear()
    }

    @After
    fun tearDown() {
        codes.stop()
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Called by setUp and again mid-test wherever the next step needs the session reset to guest.
     */
    private fun guest() = BackendLogin.guest(app, backend.url())

    /**
     * Returns the started Intent, which the tests then use both to build the next screen and as
     * the request in receiveResult.
     */
    private fun nextStarted(type: Class<*>) = EngineTestSupport.nextStarted(type.name)

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T = Robolectric.buildActivity(type, intent).setup().get()

    /** The authentication screen on [tab] (0 sign up, 1 log in), as AuthenticationLauncher opens it. */
    private fun authentication(tab: Int): AuthenticationActivity {
        // The intent comes from the same contract the app's launcher uses, so the tab extra is
        // read exactly as in production.
        val screen = open(AuthenticationLauncher.AuthenticationContract().createIntent(app, tab), AuthenticationActivity::class.java)
        // The container becomes visible only once the screen has loaded, and the tests touch its
        // views only after that.
        runUntil { screen.container.visibility == View.VISIBLE }
        return screen
    }

    /**
     * Passes the screen's result code and intent through the contract's parseResult, so tests
     * compare against AuthenticateNavCommand.Result rather than raw codes.
     */
    private fun result(screen: Activity) =
        AuthenticationLauncher.AuthenticationContract().parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

    /**
     * Opens the log-in tab, fills both fields and submits. single() fails the test unless exactly
     * one LoginFragment is attached.
     */
    private fun logIn(mobile: String, password: String): AuthenticationActivity {
        // Clears any earlier toast, so the wait below cannot be satisfied by a toast from a
        // previous step.
        ShadowToast.reset()
        val screen = authentication(1)
        val login = screen.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        login.binding.firstInput.text = mobile
        login.binding.secondInput.text = password
        login.binding.secondaryButton.performClick()
        // Waits for any of the three outcomes: success finishes the screen, a rejected log-in
        // shows a toast, and a locked account shows the banned dialog.
        runUntil { screen.isFinishing || ShadowToast.getLatestToast() != null || login.childFragmentManager.findFragmentByTag("banned_dialog") != null }
        return screen
    }

    /**
     * Reads the message view inside the toast's custom layout. With no toast the chain yields
     * null, and toString turns that into the text "null", so an assertion fails with a readable
     * value.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text.toString()

    /** Presses OK on the AlertDialogFragment shown under [tag]. */
    private fun confirm(screen: androidx.fragment.app.FragmentActivity, tag: String) {
        // The dialog is added asynchronously, so the wait comes before the lookup. The confirm
        // listener is then called directly with a throwaway View instead of clicking a button.
        runUntil { screen.supportFragmentManager.findFragmentByTag(tag) != null }
        (screen.supportFragmentManager.findFragmentByTag(tag) as AlertDialogFragment).confirmListener!!(View(app))
    }

    /**
     * Registers an account by running RegisterUseCase on a separately built ApplicationComponent,
     * skipping the sign-up screens. It returns that component so a test can build further services
     * that share its session.
     */
    private fun register(mobile: String, password: String) = runBlocking {
        val c = ApplicationComponent.builder().application(app as HGApplication).build()
        RegisterUseCase(c.createHttpHandler(), c.registrationRepositoryProvider.get(), c.createSetSessionInteractor(), c.createSessionValidator())
            .execute(RegisterUseCase.Param("Ana", "Reyes", null, null, null, null, null, mobile, password))
        c
    }

    @Test
    fun `a customer resets a forgotten password with the code and logs in with the new one`() {
        // The account starts with password secret1. The reset flow below asks for the mobile
        // number, then the new password, then the code.
        register("9175550001", "secret1")
        // Registration left a session behind, so the reset runs from a guest session, as it would
        // for someone logged out.
        guest()
        val home = open(Intent(app, ForgotPasswordActivity::class.java), ForgotPasswordActivity::class.java)
        home.binding.etMobileNumber.setText("9175550001")
        home.binding.btnConfirm.performClick()

        val toPassword = nextStarted(SetNewPasswordActivity::class.java)
        val password = open(toPassword, SetNewPasswordActivity::class.java)
        password.findViewById<KahongguhitEditText>(R.id.etPassword).text = "newpass1"
        password.findViewById<KahongguhitEditText>(R.id.etRetypePassword).text = "newpass1"
        password.findViewById<View>(R.id.btnConfirm).performClick()

        val toCode = nextStarted(VerificationForForgotPasswordActivity::class.java)
        val code = open(toCode, VerificationForForgotPasswordActivity::class.java)
        // The code entered is the one the backend sent to this number, read from the log.
        code.findViewById<PinEntryEditText>(R.id.pinEntry).setText(codes.otp("9175550001"))
        confirm(code, "dialog")
        // Results go back innermost first: the code screen's result to the password screen, then
        // the password screen's result to the first screen. The first screen finishing shows the
        // whole chain reported success.
        shadowOf(password).receiveResult(toCode, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        shadowOf(home).receiveResult(toPassword, shadowOf(password).resultCode, shadowOf(password).resultIntent)
        assertTrue(home.isFinishing)

        // The new password logs in successfully.
        assertEquals(AuthenticateNavCommand.Result.SUCCESS, result(logIn("9175550001", "newpass1")))
        // The successful log-in left an authenticated session, so a guest session is restored
        // before trying the old password.
        guest()
        logIn("9175550001", "secret1")
        // The old password is now rejected with the backend's message.
        assertEquals("Incorrect mobile number or password.", toast())
    }

    @Test
    fun `a new customer signs up, sets a password, verifies the code and is signed in`() {
        // Tab 0 is sign-up.
        val screen = authentication(0)
        screen.findViewById<EditText>(R.id.etFirstName).setText("Lito")
        screen.findViewById<EditText>(R.id.etLastName).setText("Lapid")
        screen.findViewById<EditText>(R.id.etMobileNumber).setText("9175550003")
        screen.findViewById<View>(R.id.btnSignUp).performClick()

        val toPassword = nextStarted(SetPasswordForSignUpActivity::class.java)
        val password = open(toPassword, SetPasswordForSignUpActivity::class.java)
        password.findViewById<KahongguhitEditText>(R.id.firstInput).text = "secret3"
        password.findViewById<KahongguhitEditText>(R.id.secondInput).text = "secret3"
        password.findViewById<View>(R.id.secondaryButton).performClick()

        val toCode = nextStarted(VerificationForSignUpActivity::class.java)
        val code = open(toCode, VerificationForSignUpActivity::class.java)
        // one code came with the registration; the screen asks for the one it checks
        runUntil { codes.sent("9175550003", 2) }
        // Resets the toast so the wait below sees only the toast for the wrong code.
        ShadowToast.reset()
        // A code the test expects the backend to reject.
        code.findViewById<PinEntryEditText>(R.id.pinInput).setText("000000")
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals("The verification code is incorrect.", toast())
        // Clears the field and then enters the real code, so the pin entry sees a fresh, complete
        // entry rather than an edit of the rejected one.
        code.findViewById<PinEntryEditText>(R.id.pinInput).run { setText(""); setText(codes.otp("9175550003")) }
        confirm(code, "verification_dialog")
        // Same result chain as the reset flow: code screen to password screen, then password
        // screen to the authentication screen.
        shadowOf(password).receiveResult(toCode, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        shadowOf(screen).receiveResult(toPassword, shadowOf(password).resultCode, shadowOf(password).resultIntent)

        assertEquals(AuthenticateNavCommand.Result.SUCCESS, result(screen))
        // The stored session is now an authenticated one, not a guest one.
        assertEquals("AUTHENTICATED", HungrilySessionDatabase.getInstance(app).sessionDao().get()!!.type)
    }

    @Test
    fun `log in with a field left empty marks it required`() {
        val screen = authentication(1)
        val login = screen.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        // Only the mobile number is filled in; the password field stays empty.
        login.binding.firstInput.text = "9171234567"
        login.binding.secondaryButton.performClick()
        // The tooltip is filled after the click is handled, so the test waits for it to show text.
        runUntil { login.binding.secondInput.findViewById<TextView>(R.id.ketTooltip).text.isNotEmpty() }
        assertEquals("This field is required", login.binding.secondInput.findViewById<TextView>(R.id.ketTooltip).text.toString())
        // Validation keeps the user on the screen.
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun `a locked account gets the banned notice instead of signing in`() {
        // The test relies on the backend treating this number as a locked account.
        val screen = logIn("9179990000", "password123")
        val login = screen.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        assertTrue(login.childFragmentManager.findFragmentByTag("banned_dialog") is BannedDialog)
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun `an unknown number asking for a reset gets the backend's answer`() {
        // No account exists for this number, so the backend's own error text is shown as a toast.
        val home = open(Intent(app, ForgotPasswordActivity::class.java), ForgotPasswordActivity::class.java)
        home.binding.etMobileNumber.setText("9179999999")
        home.binding.btnConfirm.performClick()
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No account uses this mobile number.", toast())
    }

    @Test
    fun `a customer verifies the number later from the sheet`() {
        // The account is registered but not verified, and the component returned by register
        // supplies the presenter's services with its session.
        val c = register("9175550002", "secret1")
        val calls = mutableListOf<String>()
        val presenter = VerificationBottomsheetPresenter(ApplicationComponent.newHGProfileService(c), AppBindingsModule.Companion.provideScopeHolder(),
            ApplicationComponent.newVerificationService(c), c.eventPublisherProvider.get())
        // A dynamic proxy stands in for the view and records each called method's name, returning
        // null for every call.
        presenter.view = Proxy.newProxyInstance(VerificationView::class.java.classLoader, arrayOf(VerificationView::class.java)) { _, m, _ ->
            calls += m.name; null } as VerificationView
        presenter.setupVerificationBottomsheet()
        // clearCode is the view call the test waits for before it enters a code.
        runUntil { "clearCode" in calls }
        // The code is handed over in a standalone PinEntryEditText, as the sheet's pin view would
        // pass it on completion.
        presenter.onInputPinCompleted(PinEntryEditText(app).apply { setText(codes.otp("9175550002")) })
        // hideProgress marks the end of the verify request.
        runUntil { "hideProgress" in calls }
        // The profile service, rebuilt from the same component, now reports the account as
        // verified.
        assertTrue(runBlocking { ApplicationComponent.newHGProfileService(c).isVerified() })
    }
}
