/*
 * Exercises HGRecentSearchService over a real RecentSearchRepository in the Robolectric database.
 * The services use DirectRequestCallbacks, so each interactor runs on the test's thread and any
 * error comes back unchanged. Whatever their names, applyCoupon, removeCoupon and updateQuantity
 * save and remove recent searches, and getAllIds and getSavedIds list them, either globally or per
 * account id. The assertions fix a cap of five entries, listed oldest first.
 */
package app.recentsearch3

import app.recentsearch2.RecentSearchLimit
import app.recentsearch2.RecentSearchRepository
import app.request.DirectRequestCallbacks
import config.CalendarClock
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.recentsearch.data.RecentSearchDatabase
import net.tornerel.hungrily.engine.services.HGRecentSearchService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentSearchCapTest {

    /**
     * getInstance gives back the same database each time, so rows survive between tests unless
     * they are cleared.
     */
    private val gateway = RecentSearchRepository(
        RecentSearchDatabase.getInstance(RuntimeEnvironment.getApplication()).searchDao())
    /**
     * The clock and RecentSearchLimit are handed only to the save interactor; the query and remove
     * interactors read and delete through the same gateway.
     */
    private val service = HGRecentSearchService(
        RecentSearchQueryInteractor(DirectRequestCallbacks, gateway),
        RecentSearchSaveInteractor(DirectRequestCallbacks, gateway, CalendarClock(), RecentSearchLimit()),
        RecentSearchRemoveInteractor(DirectRequestCallbacks, gateway))

    @Test
    fun recentSearchesCappedAtFiveOldestDroppedRepeatMovedLast() = runBlocking {
        gateway.clear()
        (1..7).forEach { service.applyCoupon("s$it") }
        assertEquals(listOf("s3", "s4", "s5", "s6", "s7"), service.getAllIds())

        // Saving s4 again keeps a single copy and moves it to the end; the count stays at five, so
        // nothing else is dropped.
        service.applyCoupon("s4")
        assertEquals(listOf("s3", "s5", "s6", "s7", "s4"), service.getAllIds())

        service.removeCoupon("s5")
        assertEquals(listOf("s3", "s6", "s7", "s4"), service.getAllIds())
    }

    @Test
    fun accountSearchesAreCappedPerAccount() = runBlocking {
        (1..6).forEach { service.updateQuantity(7, "pizza$it") }
        service.updateQuantity(8, "soup")
        assertEquals(listOf("pizza2", "pizza3", "pizza4", "pizza5", "pizza6"), service.getSavedIds(7))
        assertEquals(listOf("soup"), service.getSavedIds(8))
    }
}
