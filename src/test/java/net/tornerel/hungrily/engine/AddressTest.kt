package net.tornerel.hungrily.engine

import address.AddressDao
import address2.CreateAddressRequest
import app.session3.SessionState
import cart.CartGateway
import cart.CartItemsUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository
import net.tornerel.hungrily.engine.core.address.domain.ChangeDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.CheckAddressConflictingWithCartOwnerUseCase
import net.tornerel.hungrily.engine.core.address.domain.CheckMerchantServingTheAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.CreateAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.DeleteAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressByIdUseCase
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressesUseCase
import net.tornerel.hungrily.engine.core.address.domain.FetchFilteredAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.GetAddressByIdUseCase
import net.tornerel.hungrily.engine.core.address.domain.GetAddressesUseCase
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.LoadAddressesUseCase
import net.tornerel.hungrily.engine.core.address.domain.UpdateAddressUseCase
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysByMerchantUseCase
import net.tornerel.hungrily.engine.core.session.domain.ChangeSessionLocationUseCase
import net.tornerel.hungrily.engine.services.HGAddressService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class AddressTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendStub.start(0)
            System.setProperty("hungrily.backend", backend.url())
        }

        @AfterClass @JvmStatic fun stopBackend() {
            System.clearProperty("hungrily.backend")
            backend.stop()
        }
    }

    private lateinit var graph: EngineGraph
    private lateinit var dao: AddressDao
    private lateinit var service: HGAddressService
    private lateinit var changeDefault: ChangeDefaultAddressUseCase

    @Before
    fun setUp() {
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        graph.sessionDao.clear()
        dao = AddressesDatabase.getInstance(graph.context).addressDao()
        dao.clear()
        val c = graph.callbacks
        val store = AddressesRepository(dao, graph.apiClient)
        val getDefault = GetDefaultAddressUseCase(c, store)
        val load = LoadAddressesUseCase(c, FetchAddressesUseCase(c, store), GetAddressesUseCase(c, store))
        val changeLocation = ChangeSessionLocationUseCase(c, graph.getSession, graph.setSession)
        // the cart (another part of the engine) is not reached by these jobs
        val cart = Proxy.newProxyInstance(CartGateway::class.java.classLoader, arrayOf(CartGateway::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as CartGateway
        service = HGAddressService(
            load, CreateAddressUseCase(c, store, getDefault, changeLocation), GetAddressByIdUseCase(c, store),
            DeleteAddressUseCase(c, store), UpdateAddressUseCase(c, store, changeLocation), getDefault,
            FetchAddressByIdUseCase(c, store), FetchFilteredAddressUseCase(store, c),
            CheckAddressConflictingWithCartOwnerUseCase(c, CartItemsUseCase(cart), CheckMerchantServingTheAddressUseCase(
                c, load, FetchAvailableBarangaysByMerchantUseCase(c, graph.locationRepository)))
        )
        changeDefault = ChangeDefaultAddressUseCase(c, store, getDefault)
    }

    private fun request(name: String, barangay: String, city: String) =
        CreateAddressRequest(name, null, "Main St", barangay, "0722", city, null, 10.3, 123.9, false)

    @Test
    fun anAddressIsCreatedThenAnotherIsMadeDefault() = runBlocking {
        graph.logIn()

        val home = service.createAddress(request("Home", "072217050", "072217000"))
        assertTrue(home.isDefault)
        val office = service.createAddress(request("Office", "072230010", "072230000"))
        // the newest address is the default one, and the session moves to its city
        assertEquals(office.id, service.loadDefaultAddress().id)
        assertEquals("072230000", (graph.getSession.execute(Unit).session as SessionState.SignedIn).city.code)

        changeDefault.execute(ChangeDefaultAddressUseCase.Param(home))

        assertEquals(home.id, service.loadDefaultAddress().id)
        assertEquals(listOf(home.id), dao.get().filter { it.isDefault }.map { it.id })
        assertTrue(service.fetchAddressById(home.id).isDefault)
    }
}
