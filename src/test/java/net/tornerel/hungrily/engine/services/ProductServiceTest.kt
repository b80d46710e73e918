/*
 * Drives HGProductService.fetchSelectedProduct and the cart's change check against BackendStub
 * through an EngineGraph. setUp starts the backend with EngineTestSupport, clears stored sessions,
 * logs in, and builds an HGCartService and an HGProductService over one ProductRepository and one
 * CartRepository. Because of that sharing, a line added through the cart is what
 * FetchSelectedProductUseCase finds by its line id. The cart is emptied in setUp after login, so
 * every test starts with no lines. The tests read a cart line back, edit its option or remove it,
 * and refuse an out-of-stock product.
 */
package net.tornerel.hungrily.engine.services

import app.cart2.CartRepository
import app.hash.Amount
import app.hash.ProductSource
import app.hash.SelectedProduct
import cart.CartActionUseCase
import cart.CartItemsUseCase
import cart.CartStatusUseCase
import cart.CountCartQuantityUseCase
import cart.ItemFetchUseCase
import cart.SelectionUseCase
import cart.update.ProductStateInteractor
import cart.update.ValidateProductChangeInteractor
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.api.models.addtocart.AddToCartException
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.addtocart.FetchSelectedProductUseCase
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.cart.domain.CheckProductModifierFromCartUseCase
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.hungrily.engine.core.product.domain.FetchProductUseCase
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsUseCase
import net.tornerel.hungrily.engine.core.product.domain.SearchProductsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The add-to-cart screen's product (HGProductService.fetchSelectedProduct) read from the backend and
 * checked against the cart line it was opened from.
 */
@RunWith(RobolectricTestRunner::class)
class ProductServiceTest {
    private lateinit var stub: BackendStub
    private lateinit var graph: EngineGraph
    /**
     * Shares its CartRepository with service, so lines added here are visible to
     * fetchSelectedProduct.
     */
    private lateinit var cart: HGCartService
    private lateinit var service: HGProductService

    @Before
    fun setUp() = runBlocking {
        stub = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        // Sessions are cleared before logIn, so the login starts with no stored session.
        graph.sessionDao.clear()
        graph.logIn()
        val c = graph.callbacks
        val products = ProductRepository(graph.apiClient)
        val lines = CartRepository(CartDatabase.getInstance(graph.context).cartDao())
        cart = HGCartService(
            UpdateCartLineItemsUseCase(c, lines, FetchProductsByIdsUseCase(c, products)),
            SelectionUseCase(lines), CartActionUseCase(lines), CartStatusUseCase(lines),
            CartItemsUseCase(lines), ItemFetchUseCase(lines), lines, CountCartQuantityUseCase(lines),
            ProductStateInteractor(c), ValidateProductChangeInteractor(c, ItemFetchUseCase(lines)))
        cart.clearItems()
        // One FetchProductUseCase instance goes to the service, to FetchSelectedProductUseCase and
        // to the modifier check, so all three read products the same way.
        val fetchProduct = FetchProductUseCase(c, products)
        service = HGProductService(SearchProductsUseCase(c, products), fetchProduct, FetchProductsUseCase(c, products),
            FetchSelectedProductUseCase(c, fetchProduct, graph.getSession, ItemFetchUseCase(lines),
                CheckProductModifierFromCartUseCase(c, fetchProduct, ItemFetchUseCase(lines)),
                graph.loadMerchant, CountCartQuantityUseCase(lines)))
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun aCartLinesProductComesBackWithItsQuantityAndOnlyTheOptionsChosen() = runBlocking {
        val lechon = service.fetchProduct(301)
        // Product 301 has a Sauce modifier. Option 4002 of it is chosen, and the line is added at
        // quantity 2 with no line id.
        val vinegar = lechon.productModifiers!!.first { it.name == "Sauce" }.modifierOptions.first { it.id == 4002 }
        cart.addItem(lechon, 2, listOf(vinegar), 0, 0)
        val line = cart.getCartLineItems().single()

        // ProductSource.Bundled carries both the line id and the product id, so the product is
        // read as that cart line: its id is the line id, its quantity is 2 and isInCart is true.
        val selected = service.fetchSelectedProduct(ProductSource.Bundled(line.lineId, 301))
        assertEquals(line.lineId, selected.id)
        assertEquals(2, selected.quantity)
        assertTrue(selected.isInCart)
        // The product's full modifier list of two entries is kept, even though the line chose from
        // only one of them.
        assertEquals(2, selected.productModifiers.size)
        // the add-ons modifier has no option on the line, so only the sauce with the vinegar stays
        assertEquals(listOf("Sauce" to listOf(4002)), selected.selectedModifiers.map { m -> m.name to m.modifierOptions.map { it.id } })
        assertEquals(1, selected.requiredMod)
        assertTrue(selected.favorite is SelectedProduct.Favorite.Flagged)

        // ProductSource.Direct names only a product, so 302 comes back outside the cart with no
        // options preselected.
        val fresh = service.fetchSelectedProduct(ProductSource.Direct(302))
        assertFalse(fresh.isInCart)
        assertEquals(emptyList<Any>(), fresh.selectedModifiers)
    }

    @Test
    fun anEditedLineTakesAnotherOptionOfTheSameModifierAndGoesAtQuantityZero() = runBlocking {
        val lechon = service.fetchProduct(301)
        val sauce = lechon.productModifiers!!.first { it.name == "Sauce" }
        val vinegar = sauce.modifierOptions.first { it.id == 4002 }
        cart.addItem(lechon, 2, listOf(vinegar), 0, 0)
        val line = cart.getCartLineItems().single()
        val selected = service.fetchSelectedProduct(ProductSource.Bundled(line.lineId, 301))

        // liver sauce instead of vinegar, same quantity: still a change to save
        val liver = sauce.modifierOptions.first { it.id == 4001 }
        // copy replaces only selectedModifiers, giving a Sauce modifier whose sole option is 4001
        // instead of 4002; quantity and every other field match the original.
        val updated = selected.copy(selectedModifiers = listOf(sauce.copy(modifierOptions = listOf(liver))))
        // getAddToCartState compares the original and the edited product, with 0.0 as its third
        // argument. Any result other than Amount.Missing counts as a change worth saving.
        assertFalse(cart.getAddToCartState(selected, updated, 0.0) is Amount.Missing)

        // quantity 0 on the line being edited removes that line
        cart.addItem(lechon, 0, listOf(vinegar), line.lineId, 0)
        // Because addItem was given the line's own id with quantity 0, it removed that line
        // instead of adding a new one, leaving the cart empty.
        assertEquals(emptyList<Any>(), cart.getCartLineItems())
    }

    @Test
    fun anOutOfStockProductIsRefusedWithTheProductItWouldShow() {
        // Product 305 is out of stock on the backend. fetchSelectedProduct throws
        // AddToCartException.OutOfStock, and the exception still carries the product it built, so
        // its name can be shown.
        val refused = assertThrows(AddToCartException.OutOfStock::class.java) {
            runBlocking { service.fetchSelectedProduct(ProductSource.Direct(305)) }
        }
        assertEquals("Buko Juice", refused.selectedProduct.name)
    }
}
