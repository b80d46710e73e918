/*
 * Checks the cart screen under Robolectric for a logged-in customer on a BackendStub. Lines are
 * added through AddToCartActivity the way a user adds them, then CartActivity is opened and its
 * rows, subtotal, fee, total and navigation are compared with what CartDatabase holds. setUp
 * empties the cart table before each test, so the only lines present are the ones the test adds.
 * rows reads the laid-out row views for clicking, while lines reads the adapter's items for their
 * product names.
 */
package net.tornerel.module.feature.cart

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart2.CartRepository
import app.cart3.CartLineItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.nextStarted
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.module.feature.addtocart.AddToCartActivity
import net.tornerel.module.feature.authentication.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The cart as the menu opens it, over lines added through the product page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        // Starts as a logged-in customer; the checkout test switches to a guest part way through.
        BackendLogin.logIn(app, backend.url())
        // Deletes every stored line by id, leaving the cart empty.
        CartDatabase.getInstance(app).cartDao().run { get().forEach { deleteById(it.id) } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Any exception while reading the cart gives an empty list, so a failed read and an empty cart
     * look the same to the assertions.
     */
    private fun cart(): List<CartLineItem> =
        runCatching { CartRepository(CartDatabase.getInstance(app).cartDao()).get() }.getOrDefault(emptyList())

    /** Adds [productId] once through its product page. */
    private fun add(productId: Int, intent: Intent = Intent().putExtra("feature-addtocart-args.product_id", productId)) {
        val page = Robolectric.buildActivity(AddToCartActivity::class.java, intent.setClass(app, AddToCartActivity::class.java)).setup().get()
        // The add button is visible and enabled only once the product has loaded, and the page
        // finishes once the line has been saved.
        runUntil { page.binding.btnAddToCart.visibility == View.VISIBLE && page.binding.btnAddToCart.isEnabled }
        page.binding.btnAddToCart.performClick()
        runUntil { page.isFinishing }
    }

    private fun open(): CartActivity {
        val screen = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        // The total text is set only after the cart has loaded.
        runUntil { screen.findViewById<TextView>(R.id.tvCartTotal).text.isNotEmpty() }
        return screen
    }

    private fun text(screen: CartActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * Only rows attached to the RecyclerView, in layout order, so index 0 is the first row shown.
     */
    private fun rows(screen: CartActivity) = screen.findViewById<RecyclerView>(R.id.rvCart).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads the adapter's current items, which update without a re-layout, and maps them to
     * product names.
     */
    private fun lines(screen: CartActivity) = (screen.findViewById<RecyclerView>(R.id.rvCart).adapter as FlexibleAdapter<*>)
        .currentItems.map { (it as CartFlexiItem).product.name }

    @Test
    fun `the cart shows its lines with the fee and total, and a removed line leaves it`() {
        add(303)
        add(304)
        val screen = open()
        // Iced Tea is listed first, so it is the row removed below.
        assertEquals(listOf("Iced Tea", "Pork Sisig"), lines(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cartContent).visibility)
        assertEquals("225.00", text(screen, R.id.tvCartSubtotal))
        assertEquals("LECHON HAUS FOOD CORP.", text(screen, R.id.tvTopMessage).uppercase())
        // A fee shown as FREE counts as 0; otherwise the peso prefix is stripped and the number
        // parsed.
        val fee = text(screen, R.id.tvCartDeliveryFee).let { if (it == "FREE") 0.0 else it.removePrefix("₱ ").toDouble() }
        // The total must equal subtotal plus fee with grouping and two decimals. For example, a
        // fee of 49 gives "274.00", and a sum of 1225 would give "1,225.00".
        assertEquals("%,.2f".format(225 + fee), text(screen, R.id.tvCartTotal))

        // Removes the first row, Iced Tea.
        rows(screen)[0].findViewById<View>(R.id.btnRemoveCartItem).performClick()
        runUntil { lines(screen).size == 1 }
        // Only product 303 is left, so Iced Tea was product 304. The subtotal falls from 225.00 to
        // 180.00, so that line was worth 45.00.
        assertEquals(listOf(303), cart().map { it.productId })
        assertEquals("180.00", text(screen, R.id.tvCartSubtotal))
    }

    @Test
    fun `a line opens its product page, where a new quantity updates the line`() {
        add(303)
        val screen = open()
        // Clears earlier starts so the next started activity is the one opened by the row tap.
        shadowOf(app).clearNextStartedActivities()
        rows(screen)[0].findViewById<View>(R.id.clMainContent).performClick()
        val page = nextStarted(AddToCartActivity::class.java.name)
        // The product page is opened for this existing line, identified by its line id, not as a
        // new add.
        assertEquals(cart()[0].lineId, page.getIntExtra("key_product_cart_id", 0))

        val product = Robolectric.buildActivity(AddToCartActivity::class.java, page).setup().get()
        runUntil { product.binding.btnAddToCart.visibility == View.VISIBLE && product.binding.btnAddToCart.isEnabled }
        product.binding.ibtnIncrement.performClick()
        runUntil { product.binding.etQuantity.text.toString() == "2" }
        product.binding.btnAddToCart.performClick()
        runUntil { product.isFinishing }
        // The existing line's quantity is changed to 2; no second line is added.
        assertEquals(listOf(2), cart().map { it.quantity })
    }

    @Test
    fun `checkout opens log-in for a guest and the checkout for a verified customer`() {
        add(303)
        val customer = open()
        shadowOf(app).clearNextStartedActivities()
        // The customer logged in by setUp is sent to checkout, matched by class name.
        customer.findViewById<View>(R.id.btnCheckout).performClick()
        nextStarted("net.tornerel.module.feature.checkout2.CheckoutActivity")

        // After switching to a guest session, the same button opens authentication instead.
        BackendLogin.guest(app, backend.url())
        val guest = open()
        shadowOf(app).clearNextStartedActivities()
        guest.findViewById<View>(R.id.btnCheckout).performClick()
        nextStarted(AuthenticationActivity::class.java.name)
    }
}
