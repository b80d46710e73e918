/*
 * Checks that HGFavoriteService toggles a product's favourite state through
 * ToggleFavoriteProductUseCase against BackendStub and lists it through FetchFavoritesUseCase. The
 * ProductCache handed to FavoritesRepository is inspected directly to see the flag change. setUp
 * sets the hungrily.backend property and logs in; tearDown stops the backend and clears the
 * property.
 */
package net.tornerel.hungrily.engine.services

import app.factory.ProductCache
import app.request.DirectRequestCallbacks
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.FetchFavoritesUseCase
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.ToggleFavoriteProductUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class FavoriteServiceTest {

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
    fun aProductToggledBecomesAFavouriteAndToggledAgainIsNoLongerOne() = runBlocking {
        val cache = ProductCache()
        // The cache is created here and kept, so the test can read the same instance the
        // repository updates.
        val repository = FavoritesRepository(BackendLogin.network(RuntimeEnvironment.getApplication()), cache)
        val cb = DirectRequestCallbacks
        val favorites = HGFavoriteService(FetchFavoritesUseCase(cb, repository), ToggleFavoriteProductUseCase(cb, repository))

        // The first toggle of Param(302, 101) returns product 302 as a favourite, marks it in the
        // cache, and makes fetch(101, 10, 0) list exactly that product.
        val added = favorites.toggleFavoriteProductUseCase.execute(ToggleFavoriteProductUseCase.Param(302, 101)).favoriteProduct
        assertEquals(302, added.productId)
        assertTrue(cache.products[302]!!.isFavorite)
        assertEquals(listOf(302), favorites.fetch(101, 10, 0).map { it.id })

        // Toggling the same product again turns the cached flag back to false, so two toggles
        // return the product to where it started.
        favorites.toggleFavoriteProductUseCase.execute(ToggleFavoriteProductUseCase.Param(302, 101))
        assertFalse(cache.products[302]!!.isFavorite)
    }
}
