/*
 * Exercises the profile screen and the account screens reached from it for a logged-in customer,
 * checking each change both in the UI and on the BackendStub. setUp starts the code log and the
 * backend, empties the customer table, logs in and passes launch navigation. tearDown undoes that,
 * so each test starts with a fresh session and no stored customer. profile reads the customer
 * straight from the backend over HTTP with the session token, so saved values are checked without
 * going through the app. Errors the backend reports are read from the AlertDialogFragment tagged
 * "dialog" through dialogMessage.
 */
package net.tornerel.module.feature.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.dialog.AlertDialogFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import app.injection.ApplicationComponent
import feature.welcome.WelcomeArgument
import net.tornerel.hungrily.HGApplication
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberActivity
import net.tornerel.module.feature.changepassword.ChangePasswordActivity
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberActivity
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/** The account screens a logged-in customer opens from the profile, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var backend: BackendStub
    /**
     * Records the codes sent during a test. Tests ask it whether a code went to a number and which
     * code to enter for that number.
     */
    private val codes = EngineTestSupport.CodeLog()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The code log is started before the backend and stopped in tearDown.
        codes.start()
        backend = EngineTestSupport.startBackend()
        CustomerDatabase.getInstance(app).customerDao().clear()
        runBlocking { EngineGraph(app).logIn() }
        EngineTestSupport.passLaunchNavigation()
    }

    @After
    fun tearDown() {
        codes.stop()
        HungrilySessionDatabase.getInstance(app).sessionDao().clear()
        CustomerDatabase.getInstance(app).customerDao().clear()
        EngineTestSupport.stopBackend(backend)
    }

    /** The customer as the stand-in keeps it. */
    private fun profile(): JsonObject {
        // Fails with a null-pointer error if no session is stored, so this must only run after
        // setUp has logged in.
        val token = HungrilySessionDatabase.getInstance(app).sessionDao().get()!!.token
        // The session token goes in the X-TAPIDEE-TOKEN header, so the backend answers for the
        // logged-in customer.
        val request = Request.Builder().url("${backend.url()}/api/public/v3/profile/details")
            .header("X-TAPIDEE-TOKEN", token).build()
        val json = JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
        // The profile object is taken from under a "json" wrapper when the response has one, and
        // from the top level otherwise.
        return (json.getAsJsonObject("json") ?: json).getAsJsonObject("profile")
    }

    private fun dialogMessage(activity: AppCompatActivity) =
        (activity.supportFragmentManager.findFragmentByTag("dialog") as? AlertDialogFragment)?.message

    @Test
    fun `edited personal details are saved on the backend, and the profile and the drawer's name show them`() {
        // The profile screen is created first and kept as a controller, so it can be paused and
        // resumed after the edit to reload its name.
        val overview = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val screen = Robolectric.buildActivity(EditPersonalDetailsActivity::class.java).setup().get()
        val firstName = screen.findViewById<KahongguhitEditText>(R.id.ketFirstName)
        val save = screen.findViewById<View>(R.id.btnSave)
        // The form fills from the loaded profile asynchronously, so the test waits for the first
        // name before reading the other fields.
        runUntil { firstName.text.isNotEmpty() }
        // The birthday field shows month/day/year, as in "05/20/1990".
        assertEquals("05/20/1990", screen.binding.etBirthday.editText.text.toString())
        assertEquals("Female", screen.binding.spnGender.selectedItem)
        firstName.editText.setText("Maria Clara")
        // Save is expected to be enabled once a field differs from the loaded value.
        assertTrue(save.isEnabled)
        save.performClick()
        // The edit screen finishes on a successful save, which is the signal that the backend call
        // completed.
        runUntil { screen.isFinishing }
        assertEquals("Maria Clara", profile().get("first_name").asString)
        // Pausing and resuming makes the profile screen show the name again. The expected "Maria
        // Clara Santos" is the new first name followed by the unchanged last name.
        overview.pause().resume()
        val name = overview.get().findViewById<TextView>(R.id.tvName)
        runUntil { name.text == "Maria Clara Santos" }
        assertEquals("Maria Clara Santos", name.text.toString())
        val graph = ApplicationComponent.builder().application(app as HGApplication).build()
        // A newly built component's profile service reads the new full name too, not only the
        // screen that was open.
        assertEquals("Maria Clara Santos", runBlocking { ApplicationComponent.newHGProfileService(graph).loadProfile().fullName })
    }

    @Test
    fun `a birthday picked in the date picker is shown and saved on the backend`() {
        val screen = Robolectric.buildActivity(EditPersonalDetailsActivity::class.java).setup().get()
        runUntil { screen.findViewById<KahongguhitEditText>(R.id.ketFirstName).text.isNotEmpty() }
        // Opens the picker preset to this date. Confirming it with the positive button writes the
        // date back into the birthday field.
        screen.showBirthdayPicker("01/02/1991")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val birthday = screen.binding.etBirthday.editText
        runUntil { birthday.text.isNotEmpty() }
        assertEquals("01/02/1991", birthday.text.toString())
        screen.findViewById<View>(R.id.btnSave).performClick()
        runUntil { screen.isFinishing }
        // The backend keeps the birthday in the same month/day/year text the field shows.
        assertEquals("01/02/1991", profile().get("birthday").asString)
    }

    /**
     * Searches this view and all its descendants for a shown TextView with exactly this text.
     * EditText counts because it is a TextView, and other leaf views never match.
     */
    private fun View.shows(text: String): Boolean = when (this) {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }

    @Test
    fun `a new number is checked, then changed with the code sent to it, and the profile shows it`() {
        val overviewController = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val overview = overviewController.get()
        runUntil { overview.findViewById<TextView>(R.id.tvName).text.isNotEmpty() }
        shadowOf(app).clearNextStartedActivities()
        overview.findViewById<View>(R.id.btnChangeMobileNumber).performClick()
        // The intent the profile button started is reused below, so the change screen gets the
        // same extras.
        val changeIntent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(ChangeMobileNumberActivity::class.java, changeIntent).setup().get()
        val number = screen.findViewById<KahongguhitEditText>(R.id.ketMobileNumber)
        val confirm = screen.findViewById<View>(R.id.btnConfirm)
        // Confirming with an empty field must show the required-field error under the number
        // field.
        confirm.performClick()
        assertTrue(number.shows("This field is required"))
        // A seven-digit number is rejected locally as invalid.
        number.text = "0917888"
        // Keeps more than a second between this click and the previous click on the same button.
        SystemClock.sleep(1100)
        confirm.performClick()
        assertTrue(number.shows("Invalid mobile number"))

        // A ten-digit number passes the check, so confirm moves on to the verification screen.
        number.text = "9178889999"
        SystemClock.sleep(1100)
        val shadowApp = shadowOf(app)
        shadowApp.clearNextStartedActivities()
        confirm.performClick()
        runUntil { shadowApp.peekNextStartedActivity() != null }
        val verifyIntent = shadowApp.nextStartedActivity
        assertEquals(VerifyNewMobileNumberActivity::class.java.name, verifyIntent.component?.className)

        val verify = Robolectric.buildActivity(VerifyNewMobileNumberActivity::class.java, verifyIntent).setup().get()
        val pin = verify.findViewById<EditText>(R.id.pinEntry)
        // A wrong code must produce a dialog with a non-blank message rather than finishing the
        // screen.
        pin.setText("000000")
        verify.findViewById<View>(R.id.btnVerify).performClick()
        runUntil { dialogMessage(verify) != null }
        assertTrue(dialogMessage(verify)!!.isNotBlank())

        // The right code is the one the code log recorded as sent to the new number.
        pin.setText(codes.otp("9178889999"))
        SystemClock.sleep(1100)
        verify.findViewById<View>(R.id.btnVerify).performClick()
        runUntil { verify.isFinishing }
        // The dialog message is passed as the assertion message, so a failed verification shows
        // what the screen reported.
        assertEquals(dialogMessage(verify), Activity.RESULT_OK, shadowOf(verify).resultCode)
        // The two screens were built separately, so the verify screen's result is handed to the
        // change screen by hand. The change screen finishes on RESULT_OK.
        shadowOf(screen).receiveResult(verifyIntent, Activity.RESULT_OK, Intent())
        assertTrue(screen.isFinishing)
        // Only the end of the stored number is compared, because the backend may keep it with a
        // prefix.
        assertTrue(profile().get("mobile_phone").asString.endsWith("9178889999"))
        overviewController.pause().resume()
        // After resuming, the profile shows the new number grouped, ending in "888 9999" for
        // 9178889999.
        runUntil { overview.findViewById<TextView>(R.id.tvMobileNumber).text.endsWith("888 9999") }
    }

    /**
     * True only when the backend grants a token for this password, so it shows which password the
     * account currently accepts.
     */
    private fun logsIn(password: String) = BackendLogin.requestToken(backend.url(), password).isSuccessful

    @Test
    fun `the password is changed only with the right current password, and logs in after`() {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val current = screen.findViewById<EditText>(R.id.ketCurrentPassword)
        val new = screen.findViewById<EditText>(R.id.ketNewPassword)
        val retype = screen.findViewById<EditText>(R.id.ketRetypeNewPassword)
        val change = screen.findViewById<View>(R.id.btnChangePassword)
        current.setText("wrongpass")
        new.setText("newpass1")
        retype.setText("newpass2")
        change.performClick()
        // The mismatch between new and retyped passwords is reported on the retype field before
        // any backend call, even though the current password is also wrong.
        assertEquals(screen.getString(R.string.changepassword_password_doesnt_match), retype.error?.toString())

        retype.setText("newpass1")
        SystemClock.sleep(1100)
        change.performClick()
        runUntil { dialogMessage(screen) != null }
        // With matching new passwords, the wrong current password reaches the backend, and its
        // message is shown in the dialog.
        assertEquals("The current password is incorrect.", dialogMessage(screen))

        current.setText("password123")
        SystemClock.sleep(1100)
        change.performClick()
        runUntil { screen.isFinishing }
        // After the screen finishes, the account accepts the new password.
        assertTrue(logsIn("newpass1"))
    }

    @Test
    fun `the account is deleted with the code sent, and the customer is logged out`() {
        val screen = Robolectric.buildActivity(DeleteMyAccountActivity::class.java).setup().get()
        // Opening the delete screen sends a code to the account's number by itself, before
        // anything is entered.
        runUntil { codes.sent("9171234567") }
        val pin = screen.findViewById<EditText>(R.id.pinEntry)
        // Enters a code, waits for the confirmation dialog tagged "dialog" and confirms it. The
        // pause comes before every click, including the first.
        fun verify(code: String) {
            pin.setText(code)
            SystemClock.sleep(1100)
            screen.findViewById<View>(R.id.btnVerify).performClick()
            runUntil { screen.supportFragmentManager.findFragmentByTag("dialog") != null }
            (screen.supportFragmentManager.findFragmentByTag("dialog") as AlertDialogFragment)
                .requireDialog().findViewById<View>(R.id.btnConfirm).performClick()
        }
        // A wrong code must show a toast and leave the account usable with its old password.
        verify("000000")
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(logsIn("password123"))

        verify(codes.otp("9171234567"))
        // The "verification_dialog" fragment appears once the right code has deleted the account.
        runUntil { screen.supportFragmentManager.findFragmentByTag("verification_dialog") != null }
        // The session may be removed or kept with an empty token. Either way no usable token
        // remains.
        assertEquals(null, HungrilySessionDatabase.getInstance(app).sessionDao().get()?.takeIf { it.token.isNotEmpty() })
        assertTrue(!logsIn("password123"))
    }

    @Test
    fun `the profile shows the customer and logs out to Welcome`() {
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val name = screen.findViewById<TextView>(R.id.tvName)
        runUntil { name.text.isNotEmpty() }
        // The account's number is 9171234567, so its last four digits "4567" appear on the
        // profile.
        assertTrue(screen.findViewById<TextView>(R.id.tvMobileNumber).text.contains("4567"))
        val shadowApp = shadowOf(app)
        shadowApp.clearNextStartedActivities()
        screen.findViewById<View>(R.id.btnLogout).performClick()
        runUntil { shadowApp.peekNextStartedActivity() != null }
        val welcome = shadowApp.nextStartedActivity
        assertEquals("net.tornerel.module.feature.welcome.hungrily.WelcomeActivity", welcome.component?.className)
        // Welcome is started with a default WelcomeArgument under this extra key.
        assertEquals(WelcomeArgument(), welcome.getParcelableExtra<WelcomeArgument>("feature-welcome-args.welcome_argument"))
        // Logging out may leave a session of another type behind, but none of type AUTHENTICATED.
        assertEquals(null, HungrilySessionDatabase.getInstance(app).sessionDao().get()?.takeIf { it.type == "AUTHENTICATED" })
    }
}
