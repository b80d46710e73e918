/*
 * Checks two Robolectric DAOs. In StoreHoursDatabase, lookups by account, branch and day return
 * only active rows, and the stored Date values come back equal. In CategoryDatabase, the listing
 * returns only active categories. Each test first deletes or clears its own rows, because
 * getInstance returns the same database across tests.
 */
package app.storage

import app.category.CategoryDB
import app.qualefen.data.StoreHoursDB
import java.util.Date
import net.tornerel.hungrily.engine.core.category.data.CategoryDatabase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreHoursStorageTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * opens carries a remainder of 123 ms, so the startTime and createdAt equality checks require
     * the stored Date to keep its milliseconds.
     */
    private val opens = Date(1_700_000_000_123)

    private fun hours(id: Int, day: String, status: String) = StoreHoursDB(id, 5, 1, day, false, opens, opens,
        "08:00", "20:00", "open", status, opens, opens, "c", "u")

    @Test
    fun activeHoursAreFoundByBranchAndDayWithTheirTimes() {
        val dao = StoreHoursDatabase.getInstance(context).qualeFenDao()
        // Deleting account 5's rows first removes anything left over from earlier runs.
        dao.deleteByAccount(5)
        dao.insert(hours(1, "MON", "active"))
        dao.insert(hours(2, "TUE", "inactive"))

        assertEquals(opens, dao.findByAccountBranchDay(5, 1, "MON")!!.startTime)
        // The TUE row matches on account, branch and day but is inactive, so the lookup returns
        // null.
        assertNull(dao.findByAccountBranchDay(5, 1, "TUE"))
        assertEquals(listOf(1), dao.findActiveByAccount(5).map { it.id })
    }

    @Test
    fun onlyActiveCategoriesAreListed() {
        val dao = CategoryDatabase.getInstance(context).categoryDao()
        dao.clear()
        // Category 1 is active and category 2 inactive; they also differ in several optional
        // fields, which the listing does not depend on.
        dao.insert(CategoryDB(1, 5, null, "C1", opens, opens, "c", "u", null, null, "Drinks", "active", null, true))
        dao.insert(CategoryDB(2, 5, null, "C2", opens, opens, "c", "u", null, 2, "Old", "inactive", null, false))

        val listed = dao.get().single()
        assertEquals("Drinks", listed.name)
        assertEquals(opens, listed.createdAt)
    }
}
