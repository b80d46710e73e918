/*
 * Drives the food delivery menu screen for merchant 101 under Robolectric, against a BackendStub
 * that is started and logged into before each test and stopped after it. open() builds the
 * activity and waits until its adapter lists product names. products() and tabs() turn the adapter
 * rows and the category tabs into plain string lists for the assertions. One test checks the
 * labels, filtering by a tab and the add-to-cart launch. The other marks a product as a favourite
 * on its own page and waits for the menu to gain a favourites tab.
 */
package net.tornerel.module.fooddelivery.menu

import android.content.Intent
import android.view.View
import app.product.ProductAdapterItem
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.module.feature.addtocart.AddToCartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import stubs.backend.BackendStub

/** A merchant's menu against the backend stand-in's seed (Lechon Haus, 101). */
@RunWith(RobolectricTestRunner::class)
class FoodDeliveryMenuTest {

    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        // Login points at the stub's URL, so it must run after startBackend.
        BackendLogin.logIn(app, backend.url())
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    private fun open(): FoodDeliveryMenuActivity {
        val menu = Robolectric.buildActivity(FoodDeliveryMenuActivity::class.java,
            FoodDeliveryMenuActivity.createIntent(app, 101, false)).setup().get()
        // setup() returns before the menu data arrives; waiting here keeps callers from asserting
        // on an empty list.
        runUntil { products(menu).isNotEmpty() }
        return menu
    }

    private fun products(menu: FoodDeliveryMenuActivity) =
        (0 until menu.adapter.itemCount).mapNotNull { (menu.adapter.getItem(it) as? ProductAdapterItem)?.name }

    private fun tabs(menu: FoodDeliveryMenuActivity) = menu.binding.tabCategories.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text?.toString() }
    }

    @Test
    fun `a menu shows its categories and products, a category its own, and a product opens its page`() {
        val menu = open()
        assertEquals("Lechon Haus Food Corp.", menu.binding.tvAccountName.text.toString())
        assertEquals(listOf("ALL ITEMS", "Lechon", "Rice Meals", "Drinks"), tabs(menu))
        assertEquals(listOf("Lechon Belly", "Lechon Rice Meal", "Pork Sisig", "Iced Tea", "Buko Juice"), products(menu))

        // Index 3 is the fourth label, "Drinks", which should narrow the list to its two products.
        menu.binding.tabCategories.getTabAt(3)!!.select()
        runUntil { products(menu) == listOf("Iced Tea", "Buko Juice") }

        // Clearing first makes nextStartedActivity below return the activity this click starts,
        // not one left from setup.
        shadowOf(app).clearNextStartedActivities()
        // Position 1 in the filtered adapter; the extra checked below expects product id 305 for
        // it.
        menu.adapter.mItemClickListener.onItemClick(menu.binding.rvProducts, 1)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AddToCartActivity::class.java.name, started.component!!.className)
        assertEquals(305, started.getIntExtra("feature-addtocart-args.product_id", 0))
    }

    @Test
    fun `a product marked a favourite on its page gets the favourites tab, which lists it`() {
        val menu = open()
        val page = Robolectric.buildActivity(AddToCartActivity::class.java, Intent(app, AddToCartActivity::class.java)
            .putExtra("feature-addtocart-args.product_id", 302)).setup().get()
        // Waits for either the modifiers list or the add button to show, whichever marks the page
        // as loaded, before choosing the favourite option.
        runUntil { page.binding.rvModifiers.visibility == View.VISIBLE || page.binding.btnAddToCart.visibility == View.VISIBLE }
        page.onOptionsItemSelected(RoboMenuItem(R.id.favorite))

        // A tag of -1 on the first tab is taken as the favourites tab having been inserted at
        // position 0.
        runUntil { menu.binding.tabCategories.getTabAt(0)?.tag == -1 }
        menu.binding.tabCategories.getTabAt(0)!!.select()
        runUntil { products(menu) == listOf("Lechon Rice Meal") }
    }
}
