/*
 * Opens AddToCartActivity for seeded product ids against the backend stub, drives its modifier
 * list and add button, and reads the result back from the local cart database. Before each test
 * the stub is started, the app is logged in against it and every cart row is deleted; the stub is
 * stopped after each test. The helpers wait with runUntil after each step, since the screen loads
 * the product and updates its button only after the click that causes it.
 */
package net.tornerel.module.feature.addtocart

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.cart2.CartRepository
import app.cart3.CartLineItem
import app.ui.dialog.AlertDialogFragment
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.services.BackendLogin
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

/** A product's page opened as the menu opens it, against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner::class)
class AddToCartTest {

    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        BackendLogin.logIn(app, backend.url())
        // Every cart row is deleted by id so each test starts with an empty cart.
        CartDatabase.getInstance(app).cartDao().run { get().forEach { deleteById(it.id) } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Returns an empty list when reading the cart fails.
     */
    private fun cart(): List<CartLineItem> =
        runCatching { CartRepository(CartDatabase.getInstance(app).cartDao()).get() }.getOrDefault(emptyList())

    private fun open(productId: Int): AddToCartActivity {
        // The product id travels under the extra key "feature-addtocart-args.product_id".
        val intent = Intent(app, AddToCartActivity::class.java).putExtra("feature-addtocart-args.product_id", productId)
        val screen = Robolectric.buildActivity(AddToCartActivity::class.java, intent).setup().get()
        // The screen counts as loaded once either the modifier list or the add button is visible.
        runUntil { screen.binding.rvModifiers.visibility == View.VISIBLE || screen.binding.btnAddToCart.visibility == View.VISIBLE }
        return screen
    }

    private fun pick(screen: AddToCartActivity, option: String) {
        val rows = screen.binding.rvModifiers
        // Only rows currently attached to the RecyclerView are searched, so the option must be on
        // screen; first() throws if none matches.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvModifierName).text == option }
        row.performClick()
        // Waits until the button again reads "Add to Cart..." after the pick.
        runUntil { screen.binding.btnAddToCart.text.startsWith("Add to Cart") }
    }

    private fun add(screen: AddToCartActivity) {
        screen.binding.btnAddToCart.performClick()
        // Adding ends by finishing the activity, which is what the wait checks.
        runUntil { screen.isFinishing }
    }

    @Test
    fun `two products with modifiers go into the cart with their options`() {
        val belly = open(301)
        assertEquals("Lechon Belly", belly.binding.tvProductName.text.toString())
        // A missing row gives the string "null", so the wait below keeps going until the first
        // header is shown.
        val header = { id: Int -> belly.binding.rvModifiers.getChildAt(0)?.findViewById<TextView>(id)?.text.toString() }
        runUntil { header(R.id.tvModifierName) == "SAUCE" }
        assertEquals(listOf("SAUCE", "(Choose 1)"), listOf(header(R.id.tvModifierName), header(R.id.tvDescription)))
        pick(belly, "Liver sauce")
        pick(belly, "Extra crispy skin")
        add(belly)
        val meal = open(302)
        pick(meal, "Iced tea")
        add(meal)
        // Lines are sorted by product id so the order in which the cart stores them does not
        // matter.
        val lines = cart().sortedBy { it.productId }
        assertEquals(listOf(301, 302), lines.map { it.productId })
        // Options are kept in the order they were picked.
        assertEquals(listOf("Liver sauce", "Extra crispy skin"), lines[0].modifierOptions!!.map { it.optionName })
        assertEquals(listOf("Iced tea"), lines[1].modifierOptions!!.map { it.optionName })
    }

    @Test
    fun `a description past three lines shows Show more, which shows the rest and Show less`() {
        val belly = open(301)
        runUntil { belly.isReady }
        // Product 301's description fits, so neither button is shown.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(belly.binding.btnShowMore.visibility, belly.binding.btnShowLess.visibility))
        val meal = open(302)
        // Product 302's description runs past three lines, so Show more appears once the screen is
        // ready.
        runUntil { meal.isReady && meal.binding.btnShowMore.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, meal.binding.btnShowLess.visibility)
        meal.binding.btnShowMore.performClick()
        runUntil { meal.binding.btnShowLess.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, meal.binding.btnShowMore.visibility)
        meal.binding.btnShowLess.performClick()
        runUntil { meal.binding.btnShowMore.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, meal.binding.btnShowLess.visibility)
    }

    @Test
    fun `a required modifier below its minimum keeps the button off until it is chosen`() {
        val belly = open(301)
        // For 301 the button starts off, stays off after a pick outside SAUCE, and comes on once
        // SAUCE's one required choice is made.
        assertFalse(belly.binding.btnAddToCart.isEnabled)
        pick(belly, "Extra crispy skin")
        assertFalse(belly.binding.btnAddToCart.isEnabled)
        pick(belly, "Liver sauce")
        assertTrue(belly.binding.btnAddToCart.isEnabled)
    }

    @Test
    fun `a product of another restaurant asks before it replaces the cart`() {
        // 303 is added first, so that 308, which is from another restaurant, meets a non-empty
        // cart.
        add(open(303))
        val bread = open(308)
        bread.binding.btnAddToCart.performClick()
        var dialog: AlertDialogFragment? = null
        runUntil { dialog = bread.supportFragmentManager.findFragmentByTag("dialog") as? AlertDialogFragment; dialog != null }
        assertTrue(dialog!!.message, dialog!!.message.contains("from Lahug in your cart"))
        // The confirm listener is called directly, with the button as its view; the screen then
        // finishes and the cart holds only 308.
        dialog!!.confirmListener!!.invoke(bread.binding.btnAddToCart)
        runUntil { bread.isFinishing }
        assertEquals(listOf(308), cart().map { it.productId })
    }
}
