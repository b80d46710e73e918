/*
 * Checks two Robolectric databases. In CustomerDatabase, clearing both tables and then inserting
 * by hand must leave only the customer and setting written last. Here the DAO named addressDao
 * holds the CustomerSettingDb rows. In ReferenceDatabase, saving the same reference again must
 * replace its iterator, and clear must leave nothing to read.
 */
package app.storage

import app.customer2.CustomerDb
import app.customer2.CustomerSettingDb
import app.reference.Reference
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.engine.core.reference.data.ReferenceDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileStorageTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the id and the mobile number vary; latitude is set and longitude is left null, which
     * the first test reads back.
     */
    private fun customer(id: Int, mobile: String) = CustomerDb(id, "Juan", null, "Cruz", null, null, "b1", "18779",
        "18817", "4400", mobile, 13.6, null, null, "active", null, null, null, "juan@example.com", null)

    @Test
    fun savedProfileAndItsSettingAreTheOnlyRows() {
        val database = CustomerDatabase.getInstance(context)
        // saveProfile clears both tables, then inserts the customer and its setting
        database.customerDao().insert(customer(1, "09170000001"))
        // Customer 1 is written first so that the clears have a row to remove; afterwards get()
        // must return customer 2 alone.
        database.customerDao().clear()
        database.addressDao().clear()
        database.customerDao().insert(customer(2, "09170000002"))
        database.addressDao().insert(CustomerSettingDb(2, newPasswordRequired = true))

        val saved = database.customerDao().get()!!
        // Comparing pairs checks the id and the mobile number in a single assertion.
        assertEquals(2 to "09170000002", saved.id to saved.mobilePhone)
        assertNull(saved.longitude)
        assertTrue(database.addressDao().get()!!.newPasswordRequired)
    }

    @Test
    fun referenceSavedAgainReplacesItsIterator() {
        val dao = ReferenceDatabase.getInstance(context).referenceDao()
        dao.clear()
        // "REF-1" is inserted twice, and the second save wins, so getFirst reports iterator 4
        // rather than 0.
        dao.insert(Reference("REF-1", 0))
        dao.insert(Reference("REF-1", 4))

        assertEquals(4, dao.getFirst()!!.iterator)
        dao.clear()
        assertNull(dao.getFirst())
    }
}
