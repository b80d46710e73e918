package net.tornerel.module.feature.checkout2

import address2.CreateAddressRequest
import android.view.View
import android.widget.TextView
import app.cart2.CartRepository
import app.checkout.PlaceOrderDialog
import app.injection.ApplicationComponent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** Checkout over the backend stand-in, for a signed-in customer with a default address and cart lines. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { ApplicationComponent.builder().application(app as HGApplication).build() }

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        runBlocking { EngineGraph(app).run { sessionDao.clear(); logIn() } }
        CartDatabase.getInstance(app).cartDao().run { get().forEach { deleteById(it.id) } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    private fun cart() = runCatching { CartRepository(CartDatabase.getInstance(app).cartDao()).get() }.getOrDefault(emptyList())

    @Test
    fun `cash on delivery places the cart as an order with its total and empties the cart`() {
        runBlocking {
            ApplicationComponent.newHGAddressService(graph).createAddress(
                CreateAddressRequest("Home", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, true))
            val meal = ProductRepository(BackendLogin.network(app)).fetch(mapOf("account_id" to "101", "status" to "active"))
                .first { it.productModifiers.isNullOrEmpty() }
            graph.createCartService().addItem(meal, 2, emptyList(), 0, 0)
        }
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val placeOrder = screen.findViewById<View>(R.id.btnPlaceOrder)
        runUntil { placeOrder.isEnabled && screen.findViewById<TextView>(R.id.tvAddressName).text == "Home" }
        assertEquals("Cash on delivery", screen.findViewById<TextView>(R.id.tvPaymentMethod).text.toString())
        val total = screen.findViewById<TextView>(R.id.tvTotal).text.toString()

        placeOrder.performClick()
        val dialog = { screen.supportFragmentManager.findFragmentByTag("place_order_dialog") as PlaceOrderDialog? }
        runUntil { dialog()?.dialog != null }
        dialog()!!.checkbox.isChecked = true
        dialog()!!.checkbox.rootView.findViewById<View>(R.id.btnConfirm).performClick()
        runUntil { cart().isEmpty() }
        assertEquals(emptyList<Any>(), cart())

        val order = runBlocking { ApplicationComponent.newHGOrderService(graph).fetchOrderWithStatusByPage(1) }.single().order
        val fee = order.fees.sumOf { it.amount }
        assertEquals(total, "Total: ${(order.subtotal!! + fee).currencyFormat()}")
    }
}
