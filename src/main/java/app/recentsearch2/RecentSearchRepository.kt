/*
 * Implements RecentSearchGateway over RecentSearchDao, pairing each entry type with one table:
 * CacheEntry with the global table, PersistentEntry with sections, LongLivedEntry with categories
 * and ShortLivedEntry with accounts. Saving writes an entry's key, stores its ttl in the sequence
 * column and, for scoped entries, stores its priority in the owner id column. Reading maps the
 * rows back the same way. Each method makes a single DAO call, and the class keeps no state of its
 * own.
 */
package app.recentsearch2

import app.cache.CacheEntry
import app.cache.LongLivedEntry
import app.cache.PersistentEntry
import app.cache.ShortLivedEntry
import app.recentsearch3.RecentSearchGateway
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every get method throws TornerelDataNotAvailableException instead of returning an empty list, so
 * callers must catch it.
 */
@Singleton
class RecentSearchRepository @Inject constructor(
    val dao: RecentSearchDao
) : RecentSearchGateway {

    override fun clearBuckets(categoryId: Int) {
        dao.deleteCategorySearches(categoryId)
    }

    override fun getBuckets(categoryId: Int): List<LongLivedEntry> {
        val buckets = dao.getCategorySearches(categoryId).map {
            // Entries are built with the requested categoryId, which equals every returned row's
            // category_id because of the query's filter.
            LongLivedEntry(it.key, it.seq, categoryId)
        }
        if (buckets.isEmpty()) {
            val message = "No data"
            throw TornerelDataNotAvailableException(message)
        }
        return buckets
    }

    override fun getSearches(): List<CacheEntry> {
        val buckets = dao.getAllSearches().map {
            CacheEntry(it.key, it.seq)
        }
        if (buckets.isEmpty()) {
            val message = "No data"
            throw TornerelDataNotAvailableException(message)
        }
        return buckets
    }

    override fun getItems(sectionId: Int): List<PersistentEntry> {
        val buckets = dao.getSectionSearches(sectionId).map {
            PersistentEntry(it.key, it.seq, sectionId)
        }
        if (buckets.isEmpty()) {
            val message = "No data"
            throw TornerelDataNotAvailableException(message)
        }
        return buckets
    }

    override fun clearItems(sectionId: Int) {
        dao.deleteSectionSearches(sectionId)
    }

    override fun getAccountSearches(accountId: Int): List<ShortLivedEntry> {
        val buckets = dao.getAccountSearches(accountId).map {
            // Here the id is taken from the row itself; the query's filter makes it equal to
            // accountId.
            ShortLivedEntry(it.key, it.seq, it.accountId)
        }
        if (buckets.isEmpty()) {
            val message = "No data"
            throw TornerelDataNotAvailableException(message)
        }
        return buckets
    }

    override fun clearAccountSearches(accountId: Int) {
        dao.deleteAccountSearches(accountId)
    }

    override fun saveSearch(recentSearch: CacheEntry) {
        dao.insertSearch(RecentSearchData(recentSearch.key, recentSearch.ttl))
    }

    override fun saveItem(recentSearch: PersistentEntry) {
        // Example: an entry with priority 7 is stored under section_id 7, so getItems(7) returns
        // it. Saving the same key again with priority 8 replaces the row, moving it to section 8.
        dao.insertSectionSearch(
            SectionRecentSearchData(
                recentSearch.key, recentSearch.ttl, recentSearch.priority
            )
        )
    }

    override fun saveBucket(recentSearch: LongLivedEntry) {
        dao.insertCategorySearch(
            CategoryRecentSearchData(
                recentSearch.key, recentSearch.ttl, recentSearch.priority
            )
        )
    }

    override fun saveAccountSearch(recentSearch: ShortLivedEntry) {
        dao.insertAccountSearch(
            AccountRecentSearchData(
                recentSearch.key, recentSearch.ttl, recentSearch.priority
            )
        )
    }

    /**
     * Removes only the global searches; scoped entries stay until clearItems, clearBuckets or
     * clearAccountSearches runs for their id.
     */
    override fun clear() {
        dao.clear()
    }
}
