/*
 * Checks the merchant search screen against the BackendStub's seeded merchants for a logged-in
 * customer. setUp starts the backend, passes launch navigation, and clears any stored session
 * before logging in. The session is cleared here because tearDown only stops the backend. The
 * search results are read from the results fragment's adapter as merchant ids, and the empty state
 * from the fragment's own views.
 */
package net.tornerel.module.feature.searchaccount

import home.items.MerchantCardItem
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.module.feature.searchaccount.results.SearchAccountResultsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** Searching merchants against the backend stand-in's seed, for a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class SearchAccountTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        EngineTestSupport.passLaunchNavigation()
        // Clearing first means a session left by another test class is replaced by a fresh log-in.
        runBlocking { EngineGraph(app).run { sessionDao.clear(); logIn() } }
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    private fun results(screen: SearchAccountActivity) =
        screen.supportFragmentManager.findFragmentByTag(SearchAccountActivity.SEARCH_RESULTS_TAG) as? SearchAccountResultsFragment

    /**
     * Keeps only MerchantCardItem entries and returns their merchant ids. It gives an empty list
     * while the fragment or its adapter is still null.
     */
    private fun cards(screen: SearchAccountActivity) = results(screen)?.adapter?.let { adapter ->
        (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? MerchantCardItem)?.merchantId }
    }.orEmpty()

    @Test
    fun `a merchant's name finds it, and a name nothing matches gets the empty answer`() {
        val screen = Robolectric.buildActivity(SearchAccountActivity::class.java).setup().get()
        // Typing into the search field starts the query. The test then polls for cards because the
        // results arrive asynchronously.
        screen.binding.etSearch.setText("Lechon")
        runUntil { cards(screen).isNotEmpty() }
        // Exactly one seeded merchant, id 101, matches "Lechon".
        assertEquals(listOf(101), cards(screen))
        screen.binding.etSearch.setText("Zzzpizza")
        // A query with no matches is recognised by the empty-state layout becoming visible, not by
        // the list emptying, since the list is already empty before the first results load.
        runUntil { results(screen)?.view?.findViewById<android.view.View>(net.tornerel.hungrily.R.id.clEmptyState)?.visibility == android.view.View.VISIBLE }
        val view = results(screen)!!.requireView()
        assertEquals("No Restaurants Found", view.findViewById<android.widget.TextView>(net.tornerel.hungrily.R.id.tvEmptyStateTitle).text.toString())
        // No merchant cards are left from the earlier query.
        assertEquals(emptyList<Int>(), cards(screen))
    }
}
