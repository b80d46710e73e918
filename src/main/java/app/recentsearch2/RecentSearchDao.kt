/*
 * Room access to four recent-search tables: a global one plus tables scoped by section, category
 * and account id. Every insert uses REPLACE on the key primary key, so saving an existing key
 * overwrites its sequence and, in the scoped tables, its owner id. Reads and deletes on the scoped
 * tables filter by that id.
 */
package app.recentsearch2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearch(search: RecentSearchData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSectionSearch(section: SectionRecentSearchData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategorySearch(category: CategoryRecentSearchData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccountSearch(account: AccountRecentSearchData)

    @Query("SELECT * FROM recent_searches")
    fun getAllSearches(): List<RecentSearchData>

    @Query("SELECT * FROM section_recent_searches WHERE section_id =:sectionId")
    fun getSectionSearches(sectionId: Int): List<SectionRecentSearchData>

    @Query("SELECT * FROM category_recent_searches WHERE category_id =:categoryId")
    fun getCategorySearches(categoryId: Int): List<CategoryRecentSearchData>

    @Query("SELECT * FROM account_recent_searches WHERE account_id =:accountId")
    fun getAccountSearches(accountId: Int): List<AccountRecentSearchData>

    /**
     * Empties only recent_searches; the scoped tables are emptied one id at a time by the delete
     * methods below.
     */
    @Query("DELETE FROM recent_searches")
    fun clear()

    @Query("DELETE FROM section_recent_searches WHERE section_id =:sectionId")
    fun deleteSectionSearches(sectionId: Int)

    @Query("DELETE FROM category_recent_searches WHERE category_id =:categoryId")
    fun deleteCategorySearches(categoryId: Int)

    @Query("DELETE FROM account_recent_searches WHERE account_id =:accountId")
    fun deleteAccountSearches(accountId: Int)
}
