/*
 * Reads one merchant's menu categories and payment methods from BackendStub through the engine's
 * use cases. setUp and tearDown start and stop the backend around a login, setting and clearing
 * the hungrily.backend property. The single test builds HGCategoryService over a
 * CategoryRepository that combines the Room category DAO with the logged-in network. It calls
 * FetchPaymentMethodsUseCase directly over a PaymentMethodRepository on the same network.
 */
package net.tornerel.hungrily.engine.services

import app.request.DirectRequestCallbacks
import category.CategoryListInteractor
import category.ClearCategoriesInteractor
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod
import net.tornerel.hungrily.engine.core.category.data.CategoryDatabase
import net.tornerel.hungrily.engine.core.category.data.CategoryRepository
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesByAccountUseCase
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesUseCase
import net.tornerel.hungrily.engine.core.paymentmethod.data.PaymentMethodRepository
import net.tornerel.hungrily.engine.core.paymentmethod.domain.FetchPaymentMethodsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class MenuServicesTest {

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
    fun aMerchantsMenuCategoriesAndPaymentMethodsComeFromTheBackend() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val net = BackendLogin.network(context)
        // One CategoryRepository feeds all four category use cases, so clearing, listing and
        // downloading all go through the same DAO and network.
        val gateway = CategoryRepository(CategoryDatabase.getInstance(context).categoryDao(), net)
        val cb = DirectRequestCallbacks
        val categories = HGCategoryService(ClearCategoriesInteractor(cb, gateway), CategoryListInteractor(cb, gateway),
            DownloadCategoriesByAccountUseCase(cb, gateway), DownloadCategoriesUseCase(cb, gateway))
        // List equality means the three names must come back in exactly this order, not just as a
        // set.
        assertEquals(listOf("Lechon", "Rice Meals", "Drinks"),
            categories.downloadCategoriesByAccountId(101).map { it.name })

        val payments = FetchPaymentMethodsUseCase(DirectRequestCallbacks, PaymentMethodRepository(net))
        // Request.Account(101) asks for that account's methods; both on-delivery methods are
        // expected, cash first.
        assertEquals(listOf(PaymentMethod.CASH_ON_DELIVERY, PaymentMethod.GCASH_ON_DELIVERY),
            payments.execute(FetchPaymentMethodsUseCase.Request.Account(101)).paymentMethods)
    }
}
