package net.tornerel.module.fooddelivery.home

import home.items.MerchantAccountItem
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import org.junit.After
import org.junit.Assert.assertEquals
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
        CartDatabase.getInstance(app).cartDao().run { get().forEach { deleteById(it.id) } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    private fun merchants(home: FoodDeliveryHomeActivity) =
        (0 until home.adapter.itemCount).mapNotNull { home.adapter.getItem(it) as? MerchantAccountItem }

    @Test
    fun `home lists the merchants by classification and a merchant opens its menu`() {
        val home = Robolectric.buildActivity(FoodDeliveryHomeActivity::class.java).setup().get()
        runUntil { merchants(home).isNotEmpty() }
        assertEquals(listOf(101, 102, 103), merchants(home).map { it.merchant.accountId })
        assertEquals("Food Delivery", home.binding.tvGreetings.text.toString())
        val position = (0 until home.adapter.itemCount).first { home.adapter.getItem(it) is MerchantAccountItem }
        home.adapter.mItemClickListener!!.onItemClick(home.binding.rvFoodDelivery, position)
        val menu = EngineTestSupport.nextStarted("net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity")
        assertEquals(101, menu.getIntExtra("account_id", 0))
    }
}
