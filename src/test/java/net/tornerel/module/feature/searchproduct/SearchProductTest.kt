/*
 * Checks product search inside one merchant's menu against the BackendStub's seed for a logged-in
 * customer. Setup and teardown match the merchant search test: the session is cleared before
 * logging in because tearDown only stops the backend. The screen is opened with the merchant's
 * account id in its intent. Results are read from the results fragment's adapter as product ids,
 * and the empty state from the fragment's views.
 */
package net.tornerel.module.feature.searchproduct

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.product.ProductAdapterItem
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** Searching a merchant's products (the menu's search) against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner::class)
class SearchProductTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        EngineTestSupport.passLaunchNavigation()
        runBlocking { EngineGraph(app).run { sessionDao.clear(); logIn() } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    private fun results(screen: SearchProductActivity) =
        screen.supportFragmentManager.findFragmentByTag(SearchProductActivity.resultsFragmentName) as? SearchProductResultsFragment

    /**
     * Keeps only ProductAdapterItem entries and returns their product ids. It is empty while the
     * fragment or adapter is missing.
     */
    private fun products(screen: SearchProductActivity) = results(screen)?.adapter?.let { adapter ->
        (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? ProductAdapterItem)?.productId }
    }.orEmpty()

    @Test
    fun `a product's name finds it in the merchant's menu, and a name nothing matches gets the empty answer`() {
        // The search is scoped to merchant 101 through the key_account_id extra.
        val intent = Intent(app, SearchProductActivity::class.java).putExtra("key_account_id", 101)
        val screen = Robolectric.buildActivity(SearchProductActivity::class.java, intent).setup().get()
        screen.binding.editText.setText("Lechon")
        runUntil { products(screen).isNotEmpty() }
        // Compared as a set, so the order the two matching products are listed in does not matter.
        assertEquals(setOf(301, 302), products(screen).toSet())
        screen.binding.editText.setText("Zzzpizza")
        // The empty-state layout turning visible marks the answer to the unmatched query.
        runUntil { results(screen)?.view?.findViewById<View>(R.id.clEmptyState)?.visibility == View.VISIBLE }
        assertEquals("No Items Found", results(screen)!!.requireView().findViewById<TextView>(R.id.tvEmptyStateTitle).text.toString())
        // Products from the "Lechon" query must be gone once the unmatched query is answered.
        assertEquals(emptyList<Int>(), products(screen))
    }
}
