/*
 * Checks RecentSearchRepository directly on the Robolectric database. Searches are keyed by their
 * text, and saving a key again keeps one row with the new sequence, which SearchComparator orders
 * by. Buckets of LongLivedEntry are kept per category. Reading an empty set of searches or buckets
 * throws TornerelDataNotAvailableException instead of returning an empty list.
 */
package app.storage

import app.cache.CacheEntry
import app.cache.LongLivedEntry
import app.recentsearch2.RecentSearchRepository
import app.recentsearch3.SearchComparator
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.engine.core.recentsearch.data.RecentSearchDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentSearchStorageTest {

    private val repository = RecentSearchRepository(
        RecentSearchDatabase.getInstance(RuntimeEnvironment.getApplication()).searchDao())

    @Test
    fun searchSavedAgainKeepsOneRowAndMovesLastInSequenceOrder() {
        repository.clear()
        repository.saveSearch(CacheEntry("adobo", 1))
        repository.saveSearch(CacheEntry("lechon", 2))
        // adobo is saved again with sequence 3, so it stays a single row and now sorts after
        // lechon at 2.
        repository.saveSearch(CacheEntry("adobo", 3))

        // getSearches has no promised order, so the comparator is applied before the check.
        val ordered = repository.getSearches().sortedWith(SearchComparator())
        assertEquals(listOf("lechon", "adobo"), ordered.map { it.key })
    }

    @Test
    fun bucketsAreKeptPerCategoryAndAnEmptyListIsAnError() {
        repository.clearBuckets(4)
        // Category 4 is cleared first, so getBuckets(4) returns only this entry, whose priority
        // reads 4.
        repository.saveBucket(LongLivedEntry("pizza", 1, 4))

        assertEquals(listOf(4), repository.getBuckets(4).map { it.priority })
        // Category 5 has no entries, so reading it throws rather than returning an empty list.
        assertThrows(TornerelDataNotAvailableException::class.java) { repository.getBuckets(5) }
        repository.clear()
        // After clear, reading searches also throws, just as an empty bucket category does.
        assertThrows(TornerelDataNotAvailableException::class.java) { repository.getSearches() }
    }
}
