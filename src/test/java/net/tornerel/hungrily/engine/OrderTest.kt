/*
 * Builds HGOrderService for each test from the graph's shared pieces and a freshly started
 * BackendStub. Each test then checks the order placed through sendOrder: it is counted, listed by
 * page, listed as minified pending and read by id, and reorderItems copies it back into the cart.
 * setUp logs in, creates one Home address whose id placeOrder uses, and empties the cart. The cart
 * service, the send use case and the copy use case all share the lines repository, so sending
 * reads from the cart and reordering writes into it.
 */
package net.tornerel.hungrily.engine

import address2.CreateAddressRequest
import app.cart2.CartRepository
import app.claim.ClaimToggleInteractor
import app.config.AppConfig
import app.history.DeliveryDetails
import app.order2.PaymentChoice
import app.settings.AppSettings
import app.storehours.GetAllStoreHours
import app.storehours.GetStoreHoursByAccount
import app.storehours.SaveQualeFen
import cart.CartActionUseCase
import cart.CartItemsUseCase
import cart.CartStatusUseCase
import cart.CartSyncUseCase
import cart.CountCartQuantityUseCase
import cart.ItemFetchUseCase
import cart.SelectionUseCase
import cart.update.ProductStateInteractor
import cart.update.ValidateProductChangeInteractor
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.settings.KryptoType
import net.tornerel.hungrily.api.toolbox.app.AppFlavor
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository
import net.tornerel.hungrily.engine.core.address.domain.CreateAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository
import net.tornerel.hungrily.engine.core.deliveryfee.domain.FetchDeliveryFeeUseCase
import net.tornerel.hungrily.engine.core.deliverystatus.data.DeliveryStatusesRepository
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchDeliveryStatusesByOrderIdsUseCase
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchOrderStatusesByOrderIdUseCase
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository
import net.tornerel.hungrily.engine.core.merchant.data.QualeFenHandlerImplementation
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import net.tornerel.hungrily.engine.core.order.data.OrderRepository
import net.tornerel.hungrily.engine.core.order.domain.CopyOrderUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrderByIdUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrdersUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchMinifiedPendingOrderUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchOrderCountUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchPendingOrdersUseCase
import net.tornerel.hungrily.engine.core.ordermanifest.data.OrderManifestRepository
import net.tornerel.hungrily.engine.core.ordermanifest.domain.SendOrderManifestUseCase
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository
import net.tornerel.hungrily.engine.core.profile.domain.GetCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursDatabase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursRepository
import net.tornerel.hungrily.engine.core.qualefen.domain.DownloadStoreHoursByAccountUseCase
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase
import net.tornerel.hungrily.engine.core.reference.data.ReferenceDatabase
import net.tornerel.hungrily.engine.core.reference.data.ReferenceRepository
import net.tornerel.hungrily.engine.core.reference.domain.FetchReferenceUseCase
import net.tornerel.hungrily.engine.core.reference.domain.GetReferenceUseCase
import net.tornerel.hungrily.engine.core.reference.domain.LoadReferenceUseCase
import net.tornerel.hungrily.engine.core.reference.domain.SaveReferenceUseCase
import net.tornerel.hungrily.engine.core.reference.domain.UpdateReferenceUseCase
import net.tornerel.hungrily.engine.core.servicearea.GetServiceAreaUseCase
import net.tornerel.hungrily.engine.core.session.domain.ChangeSessionLocationUseCase
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickerClaimStatusUseCase
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.engine.services.HGOrderService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * Delivery orders through HGOrderService as the graph joins it: a cart placed as an order, then
 * counted, listed and read by id; an order copied back into the cart.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private lateinit var backend: BackendStub
    private lateinit var graph: EngineGraph
    /**
     * This is built in setUp on the same lines repository that the send and copy use cases use.
     */
    private lateinit var cart: HGCartService
    private lateinit var orders: HGOrderService
    private lateinit var products: ProductRepository
    private lateinit var fetchMerchant: FetchMerchantUseCase
    /**
     * This is the id of the address created in setUp, used as every order's delivery address.
     */
    private var addressId = 0

    @Before
    fun setUp() = runBlocking {
        backend = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        // Any stored session is removed before logIn, so logIn starts from none.
        graph.sessionDao.clear()
        graph.logIn()
        val context = graph.context
        val c = graph.callbacks
        // Stored addresses are cleared first, so the new Home address is the only one.
        val addresses = AddressesRepository(AddressesDatabase.getInstance(context).addressDao().apply { clear() }, graph.apiClient)
        val getDefault = GetDefaultAddressUseCase(c, addresses)
        addressId = CreateAddressUseCase(c, addresses, getDefault, ChangeSessionLocationUseCase(c, graph.getSession, graph.setSession))
            .execute(CreateAddressUseCase.Params(
                CreateAddressRequest("Home", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, false)))
            .address.id
        products = ProductRepository(graph.apiClient)
        val lines = CartRepository(CartDatabase.getInstance(context).cartDao())
        // This one instance feeds both cart updates and CopyOrderUseCase.
        val byIds = FetchProductsByIdsUseCase(c, products)
        cart = HGCartService(
            UpdateCartLineItemsUseCase(c, lines, byIds), SelectionUseCase(lines), CartActionUseCase(lines),
            CartStatusUseCase(lines), CartItemsUseCase(lines), ItemFetchUseCase(lines), lines, CountCartQuantityUseCase(lines),
            ProductStateInteractor(c), ValidateProductChangeInteractor(c, ItemFetchUseCase(lines)))
        // The cart is cleared once here; placeOrder adds to it, and sending the order empties it
        // again.
        cart.clearItems()
        val hours = StoreHoursRepository(StoreHoursDatabase.getInstance(context).qualeFenDao(), graph.apiClient)
        // This is the same merchant chain as the graph's lazy merchants, built on this setup's
        // apiClient; placeOrder and CopyOrderUseCase share the instance.
        fetchMerchant = FetchMerchantUseCase(c, MerchantRepository(MerchantDatabase.getInstance(context), QualeFenHandlerImplementation(
            LoadStoreHoursByAccountUseCase(c, GetStoreHoursByAccount(c, hours),
                DownloadStoreHoursByAccountUseCase(c, SaveQualeFen(c, hours), GetAllStoreHours(c, hours), hours))), graph.apiClient))
        val refs = ReferenceRepository(ReferenceDatabase.getInstance(context).referenceDao(), graph.apiClient)
        val points = PointsRepository(AppSettings.getInstance(context, KryptoType.NO_CRYPT), graph.apiClient)
        val profile = GetCustomerProfileUseCase(c, ProfileRepository(graph.customerDao, graph.customerSettingDao, graph.apiClient))
        val app = object : AppConfig {
            override val baseUrl = "https://app.example"
            override val flavor = AppFlavor.PRODUCTION
            override val versionName = "2.8.3"
        }
        // This gets the cart service itself and a separate UpdateCartLineItemsUseCase on the same
        // lines and byIds.
        val send = SendOrderManifestUseCase(c,
            LoadReferenceUseCase(c, FetchReferenceUseCase(c, SaveReferenceUseCase(c, refs), refs), GetReferenceUseCase(c, refs)),
            profile,
            FetchDeliveryFeeUseCase(c, graph.getSession, FetchStickerClaimStatusUseCase(c, points),
                GetServiceAreaUseCase(c, getDefault, graph.getSession, profile), profile, DeliveryFeeRepository(graph.apiClient)),
            CartItemsUseCase(lines), UpdateCartLineItemsUseCase(c, lines, byIds),
            UpdateReferenceUseCase(c, refs), ClaimToggleInteractor(c, points), fetchMerchant, cart,
            OrderManifestRepository(graph.apiClient), app)
        // One OrderRepository sits behind the count, list, pending and by-id use cases.
        val repository = OrderRepository(graph.apiClient)
        // These delivery statuses are shared by the detailed, pending and minified pending
        // fetches; the per-order status fetch gets its own DeliveryStatusesRepository.
        val statuses = FetchDeliveryStatusesByOrderIdsUseCase(c, DeliveryStatusesRepository(graph.apiClient))
        val byId = FetchDetailedOrderByIdUseCase(c, repository)
        // CopyOrderUseCase reads the order with byId and the products with byIds. It writes the
        // lines through CartSyncUseCase and lines, which is the cart service's own repository.
        orders = HGOrderService(
            FetchOrderCountUseCase(c, repository), FetchDetailedOrdersUseCase(c, statuses, repository),
            FetchPendingOrdersUseCase(c, repository, statuses), byId,
            FetchOrderStatusesByOrderIdUseCase(c, DeliveryStatusesRepository(graph.apiClient)),
            FetchMinifiedPendingOrderUseCase(c, repository, statuses),
            CopyOrderUseCase(c, fetchMerchant, byId, byIds, CartSyncUseCase(lines), lines), send)
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(backend)

    /** Two of a Lechon Haus dish without options, placed from the cart; the new order's id. */
    private suspend fun placeOrder(): Int {
        // Takes the first active product of account 101 with no modifiers, so an empty modifier
        // list makes a whole line; first throws if no product matches.
        val meal = products.fetch(mapOf("account_id" to "101", "status" to "active")).first { it.productModifiers.isNullOrEmpty() }
        // Adds two, the quantity both tests check: 2.0 on the order line and 2 in the copied cart.
        cart.addItem(meal, 2, emptyList(), 0, 0)
        val merchant = fetchMerchant.execute(FetchMerchantUseCase.Request.ById(101)).merchant
        // The arguments are merchant 101, delivery to addressId, cash on delivery, then 1 and the
        // remark no onions, which the read-back order must carry.
        return orders.sendOrder(merchant, DeliveryDetails(addressId, 1), PaymentChoice.CashOnDelivery(), 1, "no onions")
    }

    @Test
    fun aCartPlacedAsAnOrderIsCountedListedAndReadById() = runBlocking {
        val orderId = placeOrder()

        // Each test starts its own backend and places one order, so the count is exactly 1.
        assertEquals(1, orders.fetchOrderCount())
        // Page 1 holds only the new order.
        assertEquals(listOf(orderId), orders.fetchOrderWithStatusByPage(1).map { it.order.id })
        // The new order also shows as pending in the minified list.
        assertEquals(listOf(orderId), orders.fetchMinifiedPendingOrders().map { it.order.id })
        // The !! fails the test if the id reads back as null.
        val order = orders.fetchOrderById(orderId)!!
        // The two values are compared as one pair, so a failure shows both the address id and the
        // remark.
        assertEquals(addressId to "no onions", order.deliveryAddressId to order.remark)
        // Order line quantities come back as Double, while the reorder test reads cart quantities
        // as Int.
        assertEquals(listOf(2.0), order.lines.map { it.quantity })
        assertEquals(101, order.account.id)
    }

    @Test
    fun reorderingCopiesTheOrdersItemsIntoTheCart() = runBlocking {
        val orderId = placeOrder()
        // Placing the order already emptied the cart, so everything found after reorderItems was
        // copied in by it.
        assertEquals(0, cart.getCartLineItems().size)

        // The !! fails the test here on a null result.
        val copied = orders.reorderItems(orderId)!!

        // Expects one line at quantity 2, the amount placeOrder ordered.
        assertEquals(listOf(2), cart.getCartLineItems().map { it.quantity })
        // itemNames writes each line as a dash, the name, x and the quantity, followed by a
        // newline. For one line named Adobo ordered twice, that is - Adobo x 2 and a newline.
        assertEquals("- ${cart.getCartLineItems().single().name} x 2\n", copied.itemNames)
    }
}
