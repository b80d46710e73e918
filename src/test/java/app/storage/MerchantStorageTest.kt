/*
 * Checks the DAOs of MerchantDatabase, and each test starts from clearAllTables. merchantDao lists
 * only active merchants, the merchantFts full-text table matches rows whatever their status, and
 * deleteInactive removes the inactive ones. menuDao returns only active ordering periods for a
 * given key, and orderDao looks up preparation time by two keys and returns null when nothing
 * matches.
 */
package app.storage

import androidx.sqlite.db.SimpleSQLiteQuery
import app.ordering.MerchantDB
import app.ordering.OrderingPeriodEntity
import app.ordering.PreparationTime
import java.util.Date
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MerchantStorageTest {

    private val database = MerchantDatabase.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Only the account id, the company name and the status vary; the company name is also passed a
     * second time, lowercased.
     */
    private fun merchant(accountId: Int, company: String, status: String) = MerchantDB(accountId, 1, company,
        company.lowercase(), null, null, null, null, null, null, null, null, null, null, "18817", "Main", "18779",
        13.6, 123.2, null, null, status, null, "resto", "Restaurant", "lunch")

    @Test
    fun activeMerchantsAreListedAndFoundByTheirSearchIndex() {
        database.clearAllTables()
        database.merchantDao.insert(listOf(merchant(1, "Bigg's Diner", "active"),
            merchant(2, "Pizza Haus", "active"), merchant(3, "Old Pizza", "inactive")))

        // Merchant 3 is inactive, so the plain listing leaves it out.
        assertEquals(listOf(1, 2), database.merchantDao.get().map { it.accountId }.sorted())
        // The raw query joins each merchant row to its full-text row through rowid = docid and
        // matches the word pizza.
        val found = database.cartDao.runRawQuery(SimpleSQLiteQuery(
            "SELECT merchant.* FROM merchant JOIN merchantFts ON merchant.rowid = merchantFts.docid " +
                "WHERE merchantFts MATCH ?", arrayOf("pizza")))
        // The full-text index does not filter by status: inactive merchant 3 matches just as
        // active merchant 2 does.
        assertEquals(listOf(2, 3), found.map { it.accountId }.sorted())

        database.merchantDao.deleteInactive()
        assertTrue(database.merchantDao.getInactive().isEmpty())
    }

    @Test
    fun orderingPeriodsAndPreparationTimeAreReadPerBranch() {
        database.clearAllTables()
        val opens = Date(1_700_000_000_000)
        // Both periods share the key 5, but only the MON row is active; its end is 3,600,000 ms,
        // one hour, after its start.
        database.menuDao.insertOrderingPeriods(listOf(
            OrderingPeriodEntity(1, 5, 1, "MON", false, "open", "active", opens, Date(1_700_003_600_000), null, null, "x"),
            OrderingPeriodEntity(2, 5, 1, "TUE", false, "open", "inactive", opens, opens, null, null, "x")))
        database.orderDao.insertPreparationTimes(listOf(PreparationTime(7, 5, 1, 15, 30)))

        val periods = database.menuDao.getActiveOrderingPeriods(5)
        assertEquals(listOf("MON"), periods.map { it.day })
        // Dates come back equal to what was stored, and a null storeStartsAt stays null.
        assertEquals(opens, periods.single().startTime)
        assertNull(periods.single().storeStartsAt)
        assertEquals(30, database.orderDao.getPreparationTime(5, 1)!!.maxMinutes)
        // Changing the second key from 1 to 2 finds no preparation time, so the lookup needs both
        // values to match.
        assertNull(database.orderDao.getPreparationTime(5, 2))
    }
}
