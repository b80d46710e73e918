/*
 * Checks HGCartService's cart rules against BackendStub: adding the same product again, adding
 * another merchant's product, and line status after updateCart. setUp starts the backend, points
 * the hungrily.backend system property at its URL and logs in. It then wires the service over a
 * ProductRepository and a CartRepository backed by the Room cart DAO. tearDown stops the backend
 * and clears the property. Each test calls clearItems first, so no test depends on lines a
 * previous test left in the cart database.
 */
package net.tornerel.hungrily.engine.services

import app.cart2.CartRepository
import app.catalog2.Product
import app.request.DirectRequestCallbacks
import cart.CartActionUseCase
import cart.CartItemsUseCase
import cart.CartStatusUseCase
import cart.CountCartQuantityUseCase
import cart.ItemFetchUseCase
import cart.SelectionUseCase
import cart.update.ProductStateInteractor
import cart.update.ValidateProductChangeInteractor
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.api.models.cart.MultiCartException
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class CartRulesTest {

    private lateinit var backend: BackendStub
    private lateinit var products: ProductRepository
    private lateinit var cart: HGCartService

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        // The property is set before BackendLogin and the repositories are built, and tearDown
        // clears it so later test classes start without it.
        System.setProperty("hungrily.backend", backend.url())
        val context = RuntimeEnvironment.getApplication()
        BackendLogin.logIn(context, backend.url())
        products = ProductRepository(BackendLogin.network(context))
        val lines = CartRepository(CartDatabase.getInstance(context).cartDao())
        val callbacks = DirectRequestCallbacks
        // Every cart use case shares the one CartRepository, so a line written by addItem is what
        // getCartLineItems, getCartQuantity and getCartTotal read back.
        // ValidateProductChangeInteractor gets its own ItemFetchUseCase over that same repository.
        cart = HGCartService(
            UpdateCartLineItemsUseCase(callbacks, lines, FetchProductsByIdsUseCase(callbacks, products)),
            SelectionUseCase(lines), CartActionUseCase(lines), CartStatusUseCase(lines),
            CartItemsUseCase(lines), ItemFetchUseCase(lines), lines, CountCartQuantityUseCase(lines),
            ProductStateInteractor(callbacks), ValidateProductChangeInteractor(callbacks, ItemFetchUseCase(lines)))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("hungrily.backend")
    }

    /**
     * Fetches one account's products with status active from the backend; the tests take the first
     * product of account 101 or 102.
     */
    private fun menuOf(accountId: Int): List<Product> = runBlocking {
        products.fetch(mapOf("account_id" to "$accountId", "status" to "active"))
    }

    @Test
    fun sameProductAddedAgainStaysOneLineWithTheNewQuantity() = runBlocking {
        cart.clearItems()
        val lechon = menuOf(101).first()
        cart.addItem(lechon, 2, emptyList(), 0, 0)
        // A second add of the same product with no options replaces the quantity rather than
        // summing it. After 2 then 3, the cart holds one line of quantity 3 and a total of
        // retailPrice × 3.
        cart.addItem(lechon, 3, emptyList(), 0, 0)

        assertEquals(1, cart.getCartLineItems().size)
        assertEquals(3, cart.getCartQuantity())
        assertEquals(lechon.retailPrice * 3, cart.getCartTotal(), 0.001)
    }

    @Test
    fun anotherMerchantsProductIsRefusedUntilTheCartIsReplaced() = runBlocking {
        cart.clearItems()
        cart.addItem(menuOf(101).first(), 1, emptyList(), 0, 0)
        val pizza = menuOf(102).first()

        // With a line from account 101 in the cart, adding account 102's product throws
        // MultiCartException, which carries the account already in the cart.
        val refused = assertThrows(MultiCartException::class.java) {
            runBlocking { cart.addItem(pizza, 1, emptyList(), 0, 0) }
        }
        assertEquals(101, refused.accountId)

        // The other merchant's product is accepted only once the cart is emptied, which leaves a
        // single line for account 102.
        cart.clearItems()
        cart.addItem(pizza, 1, emptyList(), 0, 0)
        assertEquals(listOf(102), cart.getCartLineItems().map { it.accountId })
    }

    @Test
    fun linesStillSoldAsTheBackendHasThemStayActiveAfterAnUpdate() = runBlocking {
        cart.clearItems()
        cart.addItem(menuOf(101).first(), 2, emptyList(), 0, 0)
        // updateCart refreshes the lines against the backend; the product is still sold there, so
        // the line's status label stays active.
        cart.updateCart()
        assertEquals(listOf("active"), cart.getCartLineItems().map { it.status.label })
    }
}
