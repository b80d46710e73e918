/*
 * Places one delivery order end to end against a freshly started BackendStub. The steps are logIn,
 * a new Home address, and two of a product with no options in a cleared cart.
 * SendOrderManifestUseCase is then wired by hand from the graph's apiClient, callbacks and session
 * interactors. Afterwards the order is read back over plain HTTP from the backend's orders
 * endpoint and checked by substrings of its JSON text, and the cart must be empty. Every
 * repository and use case in the chain is built inside the test, so any change to one of their
 * constructors means changing this wiring.
 */
package net.tornerel.hungrily.engine

import address2.CreateAddressRequest
import app.cart2.CartRepository
import app.claim.ClaimToggleInteractor
import app.config.AppConfig
import app.history.DeliveryDetails
import app.order2.PaymentChoice
import app.settings.AppSettings
import net.tornerel.androidtoolbox.settings.KryptoType
import cart.CartActionUseCase
import cart.CartItemsUseCase
import cart.CartStatusUseCase
import cart.CountCartQuantityUseCase
import cart.ItemFetchUseCase
import cart.SelectionUseCase
import cart.update.ProductStateInteractor
import cart.update.ValidateProductChangeInteractor
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.api.toolbox.app.AppFlavor
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository
import net.tornerel.hungrily.engine.core.address.domain.CreateAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository
import net.tornerel.hungrily.engine.core.deliveryfee.domain.FetchDeliveryFeeUseCase
import net.tornerel.hungrily.engine.core.session.domain.ChangeSessionLocationUseCase
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository
import net.tornerel.hungrily.engine.core.merchant.data.QualeFenHandlerImplementation
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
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
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickerClaimStatusUseCase
import net.tornerel.hungrily.engine.services.HGCartService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import app.storehours.GetAllStoreHours
import app.storehours.GetStoreHoursByAccount
import app.storehours.SaveQualeFen

@RunWith(RobolectricTestRunner::class)
class OrderManifestTest {

    private lateinit var backend: BackendStub
    private lateinit var graph: EngineGraph

    @Before
    fun setUp() {
        // The backend is started before the graph is built, since startBackend first points the
        // hungrily.backend property at the new port.
        backend = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        // Removes any session left in the session database, so logIn starts without one.
        graph.sessionDao.clear()
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(backend)

    @Test
    fun aCartTurnedIntoAnOrderManifestBecomesAnOrderAndTheCartIsCleared() = runBlocking {
        graph.logIn()
        val context = graph.context
        val c = graph.callbacks
        // Stored addresses are cleared first, so the one created below is the only stored address.
        val addresses = AddressesRepository(AddressesDatabase.getInstance(context).addressDao().apply { clear() }, graph.apiClient)
        val getDefault = GetDefaultAddressUseCase(c, addresses)
        // ChangeSessionLocationUseCase shares getSession and setSession with the graph, so any
        // session change it makes is what later steps read.
        val home = CreateAddressUseCase(c, addresses, getDefault, ChangeSessionLocationUseCase(c, graph.getSession, graph.setSession))
            .execute(CreateAddressUseCase.Params(
                CreateAddressRequest("Home", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, false)))
            .address

        val products = ProductRepository(graph.apiClient)
        val lines = CartRepository(CartDatabase.getInstance(context).cartDao())
        // Every cart part is built on the same lines repository that send reads through
        // CartItemsUseCase, so the items added here are the ones the manifest carries.
        val cart = HGCartService(
            UpdateCartLineItemsUseCase(c, lines, FetchProductsByIdsUseCase(c, products)),
            SelectionUseCase(lines), CartActionUseCase(lines), CartStatusUseCase(lines),
            CartItemsUseCase(lines), ItemFetchUseCase(lines), lines, CountCartQuantityUseCase(lines),
            ProductStateInteractor(c), ValidateProductChangeInteractor(c, ItemFetchUseCase(lines)))
        // The cart is emptied first, so it holds only the two items added below and the subtotal
        // check sees no leftovers.
        cart.clearItems()
        // Takes the first active product of account 101 without modifiers, so addItem with an
        // empty modifier list makes a whole line; first throws if no product matches.
        val meal = products.fetch(mapOf("account_id" to "101", "status" to "active")).first { it.productModifiers.isNullOrEmpty() }
        cart.addItem(meal, 2, emptyList(), 0, 0)

        val hours = StoreHoursRepository(StoreHoursDatabase.getInstance(context).qualeFenDao(), graph.apiClient)
        // This is the same store-hours and merchant chain as the graph's lazy merchants, built
        // anew on this test's repositories.
        val merchants = MerchantRepository(MerchantDatabase.getInstance(context), QualeFenHandlerImplementation(
            LoadStoreHoursByAccountUseCase(c, GetStoreHoursByAccount(c, hours),
                DownloadStoreHoursByAccountUseCase(c, SaveQualeFen(c, hours), GetAllStoreHours(c, hours), hours))), graph.apiClient)
        val fetchMerchant = FetchMerchantUseCase(c, merchants)
        val refs = ReferenceRepository(ReferenceDatabase.getInstance(context).referenceDao(), graph.apiClient)
        val points = PointsRepository(AppSettings.getInstance(context, KryptoType.NO_CRYPT), graph.apiClient)
        val profile = GetCustomerProfileUseCase(c, ProfileRepository(graph.customerDao, graph.customerSettingDao, graph.apiClient))
        val app = object : AppConfig {
            override val baseUrl = "https://app.example"
            override val flavor = AppFlavor.PRODUCTION
            override val versionName = "2.8.3"
        }
        // This shares fetchMerchant, the cart service, the session interactors and the profile use
        // case with the steps above. The profile use case feeds both the service area step and the
        // delivery fee.
        val send = SendOrderManifestUseCase(c,
            LoadReferenceUseCase(c, FetchReferenceUseCase(c, SaveReferenceUseCase(c, refs), refs), GetReferenceUseCase(c, refs)),
            profile,
            FetchDeliveryFeeUseCase(c, graph.getSession, FetchStickerClaimStatusUseCase(c, points),
                GetServiceAreaUseCase(c, getDefault, graph.getSession, profile), profile, DeliveryFeeRepository(graph.apiClient)),
            CartItemsUseCase(lines), UpdateCartLineItemsUseCase(c, lines, FetchProductsByIdsUseCase(c, products)),
            UpdateReferenceUseCase(c, refs), ClaimToggleInteractor(c, points), fetchMerchant, cart,
            OrderManifestRepository(graph.apiClient), app)

        // Merchant 101 is the account the product was fetched from, so the cart line and the
        // merchant agree.
        val merchant = fetchMerchant.execute(FetchMerchantUseCase.Request.ById(101)).merchant
        // The remark passed here is what the stored order must echo back.
        val orderId = send.execute(SendOrderManifestUseCase.Param(
            1, merchant, DeliveryDetails(home.id, 1), PaymentChoice.CashOnDelivery(), "no onions")).orderId

        // the order as the stand-in keeps it: the cart's lines, to the chosen address, as a first order
        val token = graph.sessionDao.get()!!.token
        // A bare OkHttpClient carries none of apiClient's interceptors, so the token header is set
        // by hand.
        val body = OkHttpClient().newCall(Request.Builder().url("${backend.url()}/api/public/v3/orders/$orderId")
            .header("X-TAPIDEE-TOKEN", token).build()).execute().body!!.string()
        assertTrue(body, body.contains("\"delivery_address_id\":${home.id}"))
        // This is plain text matching: the JSON must hold the number exactly as retailPrice * 2
        // prints in Kotlin, with no spaces around the colon.
        assertTrue(body, body.contains("\"subtotal\":${meal.retailPrice * 2}"))
        // The backend is started fresh for this test and receives one order, which must be stored
        // as the customer's first.
        assertTrue(body, body.contains("\"order_type\":\"first_order\""))
        assertTrue(body, body.contains("\"remark\":\"no onions\""))
        // Sending the order empties the cart through the same lines repository.
        assertEquals(0, cart.getCartLineItems().size)
    }
}
