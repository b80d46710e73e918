/*
 * Opens real screens of the app under Robolectric against a stub backend that each test starts and
 * stops, and checks that each screen reaches content its injected dependencies load. Most tests
 * log in first through BackendLogin; the two verification screens take their number from intent
 * extras and run without a login. open() builds and sets up an activity from an intent, and
 * assertShows polls a TextView while advancing the main looper, since the data arrives
 * asynchronously. A shared helper shows a verification sheet and asserts that exactly one
 * ChangeMobileNumberDialog then shows on its host.
 */
package app.injection

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.navigation.args.ReservationArguments.ReservationCheckoutArgument
import java.time.Duration
import net.tornerel.hungrily.HGApplication
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.widgets.ChangeMobileNumberDialog
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import net.tornerel.module.feature.addtocart.AddToCartActivity
import net.tornerel.module.feature.cart.CartActivity
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity
import net.tornerel.module.feature.businessdetails.BusinessDetailsActivity
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberActivity
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordActivity
import net.tornerel.module.feature.profile.DeleteMyAccountActivity
import net.tornerel.module.feature.searchproduct.SearchProductActivity
import net.tornerel.module.feature.services.home.ServicesHomeActivity
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity
import net.tornerel.module.reservations.form.ReservationFormActivity
import net.tornerel.module.reservations.home.ReservationHomeActivity
import reservation.home.ReservationHomeArgument
import net.tornerel.module.reservations.list.ReservationListActivity
import net.tornerel.module.reservations.list.ReservationListArgs
import androidx.fragment.app.FragmentActivity
import app.navigation.args.ReservationTargetArguments.ReservationTarget
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The screens whose injectors came into the graph, each opened through HGApplication's graph. */
@RunWith(RobolectricTestRunner::class)
class ScreenInjectorsTest {

    /**
     * Assigned in setUp before each test and stopped in tearDown, so every test gets a fresh stub
     * backend.
     */
    private lateinit var backend: BackendStub
    /**
     * A getter, so each use asks Robolectric for the current application instead of keeping one
     * from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        // Fails every test before any screen is opened if the application under test is not
        // HGApplication.
        assertTrue(app is HGApplication)
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * setClass overwrites any component already on the intent, so callers can pass a bare Intent()
     * or one already made for the same class.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /** Runs the app's clock until [id]'s text contains [text], then checks that it does. */
    private fun assertShows(activity: Activity, id: Int, text: String) {
        val view = activity.findViewById<TextView>(id)
        // Runs up to 100 rounds, each advancing the looper clock by 200 ms and sleeping 50 ms of
        // real time so background threads can deliver. That is at most 20 s of looper time and
        // about 5 s of wall time before giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (view.text.contains(text)) return
            Thread.sleep(50)
        }
        // Repeats the check after the last round, so a failure reports the text that was actually
        // shown.
        assertTrue("'${view.text}' lacks '$text'", view.text.contains(text))
    }

    @Test
    fun `business details shows the merchant, and its hours dialog closes when the screen is re-created`() {
        BackendLogin.logIn(app, backend.url())
        val intent = Intent(app, BusinessDetailsActivity::class.java).putExtra("feature-businessdetails-args.account_id", 101)
        // Keeps the controller rather than only the activity, so the helper can recreate the
        // screen after the button press.
        val screen = Robolectric.buildActivity(BusinessDetailsActivity::class.java, intent).setup()
        assertShows(screen.get(), R.id.titleText, "Lechon Haus")
        screen.get().findViewById<View>(R.id.primaryButton).performClick()
        // The button press is expected to have shown a dialog under the tag schedule_dialog, and
        // the helper checks that it is gone after recreation.
        EngineTestSupport.assertClosedOnRecreate(screen, "schedule_dialog")
    }

    @Test
    fun `add to cart shows the product`() {
        BackendLogin.logIn(app, backend.url())
        val intent = Intent().putExtra("feature-addtocart-args.product_id", 301)
        assertShows(open(AddToCartActivity::class.java, intent), R.id.tvProductName, "Lechon Belly")
    }

    @Test
    fun `services home greets the customer with the daily quote`() {
        BackendLogin.logIn(app, backend.url())
        assertShows(open(ServicesHomeActivity::class.java, Intent()), R.id.tvMessage, "Good food, good mood.")
    }

    @Test
    fun `services and food delivery homes host the change number dialog their verification sheet opens`() {
        BackendLogin.logIn(app, backend.url())
        for (type in listOf(ServicesHomeActivity::class.java, FoodDeliveryHomeActivity::class.java)) {
            assertHostsChangeNumberDialog(open(type, Intent()))
        }
    }

    /** Opens the verification sheet on [screen], asks it for a new number, and checks the dialog shows. */
    private fun assertHostsChangeNumberDialog(screen: FragmentActivity) {
        // Idles after show so the sheet is attached and its views exist before showMessageAndTitle
        // is called.
        val sheet = VerificationBottomSheetDialog.newInstance().also { it.show(screen.supportFragmentManager, "sheet") }
        shadowOf(Looper.getMainLooper()).idle()
        sheet.showMessageAndTitle("09171234567", "Enter your new number")
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero or several dialogs, and dialog!! fails if the fragment never
        // created its Dialog, so the check proves that exactly one dialog is showing.
        assertTrue(screen.supportFragmentManager.fragments.filterIsInstance<ChangeMobileNumberDialog>().single().dialog!!.isShowing)
    }

    @Test
    fun `the reservation form hosts the change number dialog its verification sheet opens`() {
        BackendLogin.logIn(app, backend.url())
        // createIntent already targets the form, and open() sets the same class again, which
        // changes nothing.
        assertHostsChangeNumberDialog(open(ReservationFormActivity::class.java, ReservationFormActivity.createIntent(app, ReservationTarget.Table(105, 1105))))
    }

    @Test
    fun `cart opens on the customer's cart`() {
        BackendLogin.logIn(app, backend.url())
        assertShows(open(CartActivity::class.java, Intent()), R.id.tvEmptyCart, "Your cart is empty")
    }

    @Test
    fun `food delivery menu shows the merchant`() {
        BackendLogin.logIn(app, backend.url())
        assertShows(open(FoodDeliveryMenuActivity::class.java, Intent().putExtra("account_id", 101)), R.id.tvAccountName, "Lechon Haus")
    }

    @Test
    fun `food delivery home shows its header`() {
        BackendLogin.logIn(app, backend.url())
        assertShows(open(FoodDeliveryHomeActivity::class.java, Intent()), R.id.tvGreetings, "Food Delivery")
    }

    @Test
    fun `product search opens on its search field`() {
        BackendLogin.logIn(app, backend.url())
        // This screen is checked by the focus on its search field rather than by any text.
        assertTrue(open(SearchProductActivity::class.java, Intent().putExtra("key_account_id", 101)).binding.editText.hasFocus())
    }

    @Test
    fun `delete my account shows the customer's number`() {
        BackendLogin.logIn(app, backend.url())
        assertShows(open(DeleteMyAccountActivity::class.java, Intent()), R.id.tvDescription, "4567")
    }

    @Test
    fun `verify new mobile number shows the number`() {
        val intent = Intent().putExtra("feature-updatemobilenumber-args.mobilenumber", "09181112222")
        // Only the last four digits, 2222 of 09181112222, are required, so the check passes
        // whether the screen shows the full number or a masked one.
        assertShows(open(VerifyNewMobileNumberActivity::class.java, intent), R.id.tvDescription, "2222")
    }

    @Test
    fun `verification for forgot password shows the number`() {
        val intent = Intent().putExtra("feature-forgotpassword-args.mobilenumber", "09171234567")
            .putExtra("feature-forgotpassword-args.password", "newpass123").putExtra("feature-forgotpassword-args.token", "t")
        assertShows(open(VerificationForForgotPasswordActivity::class.java, intent), R.id.tvDescription, "4567")
    }

    @Test
    fun `reservation checkout shows the reservation`() {
        BackendLogin.logIn(app, backend.url())
        // The first two timestamps are equal, and the third is 3_600_000 ms, one hour, after them.
        val args = ReservationCheckoutArgument(101, 1, "Lechon Haus", "Family table", "For six", "", 1,
            1_700_000_000_000, 1_700_000_000_000, 1_700_003_600_000, "Birthday", 6, "", ReservationType.TABLE)
        val intent = Intent().putExtra("feature-reservations-checkout-args.details", args)
        assertShows(open(ReservationCheckoutActivity::class.java, intent), R.id.twelvethLabel, "Lechon Haus")
    }

    @Test
    fun `reservation list and form show the merchant and the venue`() {
        BackendLogin.logIn(app, backend.url())
        val list = Intent().putExtra("feature-reservations-list-args.details", ReservationListArgs(105, 1105, ReservationType.VENUE))
        assertShows(open(ReservationListActivity::class.java, list), R.id.rlName, "Casa Verde")
        // The cast selects the Parcelable overload of putExtra, so the target is stored as a
        // Parcelable extra.
        val form = Intent().putExtra("feature-reservation-args.ids", ReservationTarget.Venue(105, 1105, 602) as android.os.Parcelable)
        assertShows(open(ReservationFormActivity::class.java, form), R.id.tv_other_name, "Function Room A")
    }

    @Test
    fun `reservation home greets the customer`() {
        BackendLogin.logIn(app, backend.url())
        val intent = Intent().putExtra("feature-reservation-args.reservationtype", ReservationHomeArgument(ReservationType.TABLE))
        // use closes the running clock when the block ends, including when the assertion throws.
        EngineTestSupport.runningClock().use { assertShows(open(ReservationHomeActivity::class.java, intent), R.id.rhMessage, "You deserve a seat at the table") }
    }
}
