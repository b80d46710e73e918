/*
 * Pages through an account's menu and one of its categories on the stub backend with
 * FetchProductsUseCase, and checks product order, thumbnail URLs and the empty second page. Setup
 * and teardown are the same as in DeliveryFeeTest: start the BackendStub, set hungrily.backend and
 * log in, then stop the stub and clear the property. DirectRequestCallbacks is passed in as the
 * use case's callbacks.
 */
package net.tornerel.hungrily.engine.core.product

import app.request.DirectRequestCallbacks
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsUseCase
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsUseCase.FetchProductsRequest
import net.tornerel.hungrily.engine.services.BackendLogin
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
class ProductListTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        System.setProperty("hungrily.backend", backend.url())
        BackendLogin.logIn(RuntimeEnvironment.getApplication(), backend.url())
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("hungrily.backend")
    }

    @Test
    fun aMenuPageListsInStockProductsFirstAndACategoryNarrowsIt() = runBlocking {
        // One use case serves both request kinds, so it is built once and reused.
        val fetch = FetchProductsUseCase(DirectRequestCallbacks, ProductRepository(BackendLogin.network(RuntimeEnvironment.getApplication())))

        val menu = fetch.execute(FetchProductsRequest.AccountProductsRequest(101, 10, 0)).products
        // The exact order is asserted, so any change in how the backend sorts the menu breaks this
        // test.
        assertEquals(listOf("Lechon Belly", "Lechon Rice Meal", "Pork Sisig", "Iced Tea", "Buko Juice"), menu.map { it.name })
        // thumbnail_versions' optimized images are the product's thumbnail and its large one
        assertEquals(backend.url() + "/images/product-301.png", menu[0].thumbnailLarge)
        // Both thumbnail fields carry the same optimized image URL.
        assertEquals(menu[0].thumbnailLarge, menu[0].thumbnail)
        // Category 202 of account 101, first page, holds two of the five menu products.
        val meals = fetch.execute(FetchProductsRequest.CategoryProductsRequest(202, 101, 10, 0)).products
        assertEquals(listOf("Lechon Rice Meal", "Pork Sisig"), meals.map { it.name })
        // offset 10 with a limit of 10 is the second page, past the five products: no data
        assertThrows(TornerelDataNotAvailableException::class.java) {
            runBlocking { fetch.execute(FetchProductsRequest.AccountProductsRequest(101, 10, 10)) }
        }
        // assertThrows returns the exception, so the trailing Unit keeps the runBlocking result,
        // and with it the test method, as Unit, which JUnit requires.
        Unit
    }
}
