/*
 * Runs CheckoutActivity under Robolectric against a BackendStub for a customer logged in through
 * EngineGraph. An address is created directly through the address service and cart lines through
 * the cart service, not through their screens. Tests drive the screen's dialogs and sheets by
 * their fragment tags, then read the placed order back from the order service and compare it with
 * what the screen showed. graph is one ApplicationComponent shared by the helpers within a test,
 * and checkout keeps the activity controller so a test can re-create the screen.
 */
package net.tornerel.module.feature.checkout2

import address2.CreateAddressRequest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import net.tornerel.hungrily.feature.address.AddressActivity
import org.robolectric.shadows.ShadowDialog
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.cart2.CartRepository
import app.checkout.PlaceOrderDialog
import app.checkout.SuccessDialog
import app.history.TransactionHistoryDetailsArgument
import app.injection.ApplicationComponent
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.HGApplication
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat
import net.tornerel.module.feature.checkout2.payment.PaymentMethodBottomsheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import com.google.gson.JsonArray
import app.ui.dialog.AlertDialogFragment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Checkout over the backend stand-in, for a signed-in customer with a default address and cart lines. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built lazily on first use, which comes after setUp has started the backend and logged in;
     * each test instance builds its own.
     */
    private val graph by lazy { ApplicationComponent.builder().application(app as HGApplication).build() }

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        // Clears any stored session before logging in, so each test starts from a fresh log-in.
        runBlocking { EngineGraph(app).run { sessionDao.clear(); logIn() } }
        // Empties the cart so only the lines added by startCheckout are present.
        CartDatabase.getInstance(app).cartDao().run { get().forEach { deleteById(it.id) } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * A failed read gives an empty list, which placeOrder's wait also treats as an empty cart.
     */
    private fun cart() = runCatching { CartRepository(CartDatabase.getInstance(app).cartDao()).get() }.getOrDefault(emptyList())

    private fun addAddress() = runBlocking {
        // The address is named "Home", which openCheckout and the address test wait for on screen.
        ApplicationComponent.newHGAddressService(graph).createAddress(
            CreateAddressRequest("Home", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, true))
    }

    /**
     * Set by startCheckout and used by the re-create test.
     */
    private lateinit var checkout: ActivityController<CheckoutActivity>

    /** A default address (unless not [withAddress]) and two plain meals of one merchant in the cart, then checkout. */
    private fun startCheckout(withAddress: Boolean = true): CheckoutActivity {
        if (withAddress) addAddress()
        runBlocking {
            // Takes the first active product of account 101 that has no modifiers, so it can be
            // added with an empty modifier list; first throws if there is none.
            val meal = ProductRepository(BackendLogin.network(app)).fetch(mapOf("account_id" to "101", "status" to "active"))
                .first { it.productModifiers.isNullOrEmpty() }
            // Adds two of that product.
            graph.createCartService().addItem(meal, 2, emptyList(), 0, 0)
        }
        checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup()
        return checkout.get()
    }

    /** [startCheckout], with its summary loaded. */
    private fun openCheckout(withAddress: Boolean = true): CheckoutActivity {
        val screen = startCheckout(withAddress)
        val addressName = screen.findViewById<TextView>(R.id.tvAddressName)
        // With an address, the screen is ready once place order is enabled and "Home" is shown;
        // without one, it shows the add-address prompt instead.
        runUntil { if (withAddress) screen.findViewById<View>(R.id.btnPlaceOrder).isEnabled && addressName.text == "Home" else addressName.text == "Add a delivery address" }
        return screen
    }

    @Test
    fun `with no address, add address opens the address picker and the address added there is delivered to`() {
        val screen = openCheckout(withAddress = false)
        // With no address, this button opens a dialog first.
        screen.findViewById<View>(R.id.btnChangeAddress).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Clears earlier starts so the picker's intent is the next one seen.
        shadowOf(app).clearNextStartedActivities()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val picker = EngineTestSupport.nextStarted(AddressActivity::class.java.name)
        // The address is created through the service instead of through the picker screen, then
        // the picker's OK result is delivered to the checkout screen.
        addAddress()
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null)
        val addressName = screen.findViewById<TextView>(R.id.tvAddressName)
        runUntil { addressName.text == "Home" }
        assertEquals("Home", addressName.text.toString())
    }

    /** Taps place order and confirms in the place-order dialog. */
    private fun placeOrder(screen: CheckoutActivity) {
        screen.findViewById<View>(R.id.btnPlaceOrder).performClick()
        // The dialog is looked up again on every use, because it is not there yet when place order
        // is first clicked.
        val dialog = { screen.supportFragmentManager.findFragmentByTag("place_order_dialog") as PlaceOrderDialog? }
        runUntil { dialog()?.dialog != null }
        // The checkbox is ticked before confirming.
        dialog()!!.checkbox.isChecked = true
        dialog()!!.checkbox.rootView.findViewById<View>(R.id.btnConfirm).performClick()
        // The cart emptying marks the order as placed.
        runUntil { cart().isEmpty() }
    }

    /**
     * single() requires exactly one order on the first page, so this fits only tests that place a
     * single order.
     */
    private fun lastOrder() = runBlocking { ApplicationComponent.newHGOrderService(graph).fetchOrderWithStatusByPage(1) }.single().order

    @Test
    fun `a merchant that offers only a payment method the app doesn't take stops checkout with the reason`() {
        // Merchant 101 is given only the card method, and card is enabled in the settings.
        backend.merchant(101).add("payment_methods", JsonArray().apply { add("card") })
        backend.settings().getAsJsonObject("payment_methods").addProperty("card", true)
        // Uses startCheckout, because the screen is stopped by the dialog and never reaches the
        // ready state that openCheckout waits for.
        val screen = startCheckout(withAddress = false)
        val dialog = { screen.supportFragmentManager.findFragmentByTag("dialog") as AlertDialogFragment? }
        runUntil { dialog() != null }
        assertEquals("This restaurant has no payment method available.", dialog()!!.message)
    }

    @Test
    fun `the payment sheet that is up when checkout is re-created comes back closed`() {
        openCheckout().findViewById<View>(R.id.tvPaymentMethod).performClick()
        // Opens the payment sheet and hands the controller to assertClosedOnRecreate with the
        // sheet's tag.
        EngineTestSupport.assertClosedOnRecreate(checkout, "payment_method_sheet")
    }

    @Test
    fun `cash on delivery places the cart as an order with its total and empties the cart`() {
        val screen = openCheckout()
        assertEquals("Cash on delivery", screen.findViewById<TextView>(R.id.tvPaymentMethod).text.toString())
        // The total shown is kept before ordering, to be compared with the order the backend
        // stored.
        val total = screen.findViewById<TextView>(R.id.tvTotal).text.toString()

        placeOrder(screen)
        assertEquals(emptyList<Any>(), cart())

        val order = lastOrder()
        val fee = order.fees.sumOf { it.amount }
        // The displayed total must equal the stored subtotal plus the sum of all fee amounts, in
        // currencyFormat with the "Total: " prefix.
        assertEquals(total, "Total: ${(order.subtotal!! + fee).currencyFormat()}")
    }

    @Test
    fun `cash with change chosen in the payment sheet goes with the order, then the success dialog shows`() {
        val screen = openCheckout()
        screen.findViewById<View>(R.id.tvPaymentMethod).performClick()
        val sheet = { screen.supportFragmentManager.findFragmentByTag("payment_method_sheet") as PaymentMethodBottomsheet? }
        // The sheet's views are built asynchronously, so the test waits for the with-change option
        // before clicking it.
        runUntil { sheet()?.view?.findViewById<View>(R.id.rbWithChangePayment) != null }
        sheet()!!.binding.root.findViewById<View>(R.id.rbWithChangePayment).performClick()
        sheet()!!.binding.root.findViewById<EditText>(R.id.etCash).setText("5000")
        // Tapping the title closes the sheet, and the wait below confirms the fragment has been
        // removed.
        sheet()!!.binding.title.performClick()
        runUntil { sheet() == null }

        placeOrder(screen)
        // The cash amount entered in the sheet is stored on the order as changeFor.
        assertEquals(5000.0, lastOrder().changeFor)
        val success = { screen.supportFragmentManager.findFragmentByTag("success_dialog") as SuccessDialog? }
        runUntil { success()?.dialog?.isShowing == true }
        assertEquals("ESTIMATED: 50-80 MINS", success()!!.binding.tvEstimated.text.toString())
        // Clears earlier starts so the next started activity is the details screen.
        shadowOf(app).clearNextStartedActivities()
        success()!!.binding.btnConfirm.performClick()
        assertTrue(screen.isFinishing)
        val details = EngineTestSupport.nextStarted(TransactionHistoryDetailsActivity::class.java.name)
        // The details screen opens for the order just placed, by its id.
        assertEquals(lastOrder().id, details.getParcelableExtra<TransactionHistoryDetailsArgument>("feature-transactionhistory-details-args.details")!!.id)
    }

    @Test
    fun `with enough stickers the customer claims free delivery and the order goes as a stickered one`() {
        // one sticker an order; twelve pay for a delivery
        repeat(12) { EngineTestSupport.placeOrder(graph) }
        // Twelve earlier orders are in place before checkout opens.
        val screen = openCheckout()
        val claim = screen.findViewById<CheckBox>(R.id.freeDeliveryCheckBox)
        // The free-delivery checkbox shows only once enough stickers are counted.
        runUntil { claim.isShown }
        claim.performClick()
        runUntil { screen.findViewById<TextView>(R.id.tvDeliveryFee).text == "Delivery fee: FREE" }

        assertEquals("Delivery fee: FREE", screen.findViewById<TextView>(R.id.tvDeliveryFee).text.toString())
        placeOrder(screen)
        // All orders on page 1 are fetched, not just one, because lastOrder's single() would fail
        // with thirteen.
        val orders = runBlocking { ApplicationComponent.newHGOrderService(graph).fetchOrderWithStatusByPage(1) }
        // Exactly one order on that page is stickered, the one placed here.
        assertEquals(1, orders.count { it.order.orderType == "stickered" })
    }
}
