/*
 * Tests FoodDeliveryHomeActivity for a customer signed in against a BackendStub, covering its
 * merchant list, badges, cart conflicts, the recommend dialog and the guest and unserved-city
 * paths. setUp starts the backend, lets launch navigation pass, signs in afresh and empties the
 * cart row by row, so each test begins with an empty cart. Tests that need another session clear
 * it and fetch a guest token for a chosen province and city before the home is built. Cart
 * contents are set through addMealToCart, and screens the home opens are checked by class name
 * with EngineTestSupport.nextStarted.
 */
package net.tornerel.module.fooddelivery.home

import address4.City
import address4.Province
import android.widget.Button
import android.widget.TextView
import app.injection.ApplicationComponent
import net.tornerel.hungrily.HGApplication
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.hungrily.engine.services.BackendLogin
import app.ui.dialog.AlertDialogFragment
import home.items.ClassificationFlexiHeader
import home.items.MerchantAccountItem
import home.items.RecommendMerchantItem
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.module.fooddelivery.sticker.StickerBottomSheetDialog
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** The food delivery home against the backend stand-in's merchants, for a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class FoodDeliveryHomeTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        EngineTestSupport.passLaunchNavigation()
        runBlocking { EngineGraph(app).run { sessionDao.clear(); logIn() } }
        // Deletes each stored row by its id, so every test starts with an empty cart.
        CartDatabase.getInstance(app).cartDao().run { get().forEach { deleteById(it.id) } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    /** Puts [quantity] of Lechon Haus's first meal without options in the cart; the cart's quantity. */
    private fun addMealToCart(quantity: Int): Int {
        // Builds its own graph on each call; the quantity it returns is what the cart reports
        // after the add, and the badge test compares against that, not against a fixed number.
        val cart = ApplicationComponent.builder().application(app as HGApplication).build().createCartService()
        return runBlocking {
            val meal = ProductRepository(BackendLogin.network(app)).fetch(mapOf("account_id" to "101", "status" to "active"))
                .first { it.productModifiers.isNullOrEmpty() }
            cart.addItem(meal, quantity, emptyList(), 0, 0)
            cart.getCartQuantity()
        }
    }

    private fun merchants(home: FoodDeliveryHomeActivity) =
        (0 until home.adapter.itemCount).mapNotNull { home.adapter.getItem(it) as? MerchantAccountItem }

    @Test
    fun `home lists the merchants by classification and a merchant opens its menu`() {
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        runUntil { merchants(home).isNotEmpty() }
        assertEquals(listOf(101, 102, 103), merchants(home).map { it.merchant.accountId })
        val headers = { (0 until home.adapter.itemCount).mapNotNull { (home.adapter.getItem(it) as? ClassificationFlexiHeader)?.headerName } }
        // Headers can arrive after the merchants, so the test waits for all four.
        runUntil { headers().size == 4 }
        assertEquals(listOf("Filipino", "Pizza", "Cafe", "Coming Soon"), headers())
        assertEquals("Food Delivery", home.binding.tvGreetings.text.toString())
        // The adapter position of the first merchant row; the click listener is then called
        // directly, not through a touch.
        val position = (0 until home.adapter.itemCount).first { home.adapter.getItem(it) is MerchantAccountItem }
        home.adapter.mItemClickListener!!.onItemClick(home.binding.rvFoodDelivery, position)
        val menu = EngineTestSupport.nextStarted("net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity")
        // The menu screen receives the tapped merchant's account id as account_id; 0 is the
        // default read when the extra is missing.
        assertEquals(101, menu.getIntExtra("account_id", 0))
    }

    @Test
    fun `the bell gets its badge while a notification is not opened yet`() {
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        // isBadgeAttached is private, so it is read by reflection on each poll.
        val badged = FoodDeliveryHomeActivity::class.java.getDeclaredField("isBadgeAttached").apply { isAccessible = true }
        runUntil { badged.getBoolean(home) }
        assertTrue(badged.getBoolean(home))
    }

    @Test
    fun `the toolbar's cart badge counts the cart's items and opens the cart`() {
        val count = addMealToCart(2)
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        // runCatching because the options menu may not exist yet when polling starts, which counts
        // as false until it does.
        runUntil { runCatching { home.menu.findItem(R.id.mCartBadge).isVisible }.getOrDefault(false) }
        assertEquals("$count", home.cartLayout.findViewById<TextView>(R.id.tvCartCount).text.toString())
        home.cartLayout.performClick()
        EngineTestSupport.nextStarted("net.tornerel.module.feature.cart.CartActivity")
    }

    @Test
    fun `with items in the cart, another city conflicts with the cart and the cart's own city doesn't`() {
        addMealToCart(1)
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        runUntil { merchants(home).isNotEmpty() }
        runBlocking {
            // Both checks suspend, hence runBlocking: a city other than the cart's must conflict,
            // and the cart's own city must not.
            assertTrue(home.presenter.hasCartAndHasConflictingServiceArea(City("Mandaue City", "072230000")))
            assertFalse(home.presenter.hasCartAndHasConflictingServiceArea(City("Cebu City", "072217000")))
        }
    }

    @Test
    fun `the recommend row opens the dialog, which sends the restaurant to the recommendations webhook`() {
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        runUntil { merchants(home).isNotEmpty() }
        val row = (0 until home.adapter.itemCount).first { home.adapter.getItem(it) is RecommendMerchantItem }
        home.adapter.mItemClickListener!!.onItemClick(home.binding.rvFoodDelivery, row)
        var dialog: android.app.Dialog? = null
        // Polled until the fragment's Dialog exists, because the input fields are looked up in
        // that Dialog.
        runUntil { dialog = (home.supportFragmentManager.findFragmentByTag("dialog") as? RecommendRestaurantDialog)?.dialog; dialog != null }
        dialog!!.findViewById<KahongguhitEditText>(R.id.ketInput1).editText.setText("Sutukil House")
        dialog!!.findViewById<KahongguhitEditText>(R.id.ketInput2).editText.setText("Grilled tuna")
        dialog!!.findViewById<Button>(R.id.btnPositive).performClick()
        runUntil { backend.webhooks().isNotEmpty() }
        val text = backend.webhooks().single().getAsJsonObject("body")["text"].asString
        // The webhook text doubles as the failure message, so a failure shows what was sent; it
        // must carry both inputs and the customer's city.
        assertTrue(text, text.contains("Sutukil House") && text.contains("Grilled tuna") && text.contains("Cebu City"))
    }

    @Test
    fun `a city the service doesn't reach gets the not-serviceable notice and the address prompt`() {
        // Replaces the signed-in session with a guest session for a city the service doesn't
        // reach, before the home is built, so the home's first load sees it.
        runBlocking { EngineGraph(app).run { sessionDao.clear(); fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Bohol", "0712"), City("Tagbilaran City", "071242000"))) } }
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        var notice: AlertDialogFragment? = null
        runUntil { notice = home.supportFragmentManager.findFragmentByTag("dialog") as? AlertDialogFragment; notice != null }
        assertEquals("Service area not available", notice!!.title)
        assertEquals("Select delivery address", home.binding.tvDeliveryAddress.text.toString())
        // Besides the notice, the presenter flags the area and the address line falls back to its
        // prompt.
        assertTrue(home.presenter.areaNotServiceable)
    }

    @Test
    fun `a guest gets the sign-up sticker sheet, whose button opens the sign-up`() {
        // A guest session in a city the service reaches, so the home loads normally and shows the
        // sheet meant for guests.
        runBlocking { EngineGraph(app).run { sessionDao.clear(); fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Cebu", "0722"), City("Cebu City", "072217000"))) } }
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        var sheet: StickerBottomSheetDialog? = null
        // Waits for the sheet's view and not just the fragment, since its button is looked up in
        // that view.
        runUntil { sheet = home.supportFragmentManager.findFragmentByTag("sticker_bottomsheet") as? StickerBottomSheetDialog; sheet?.view != null }
        sheet!!.requireView().findViewById<Button>(R.id.btnConfirm).performClick()
        EngineTestSupport.nextStarted("net.tornerel.module.feature.authentication.AuthenticationActivity")
    }
}
