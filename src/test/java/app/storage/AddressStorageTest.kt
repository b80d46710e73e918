/*
 * Checks the address DAO of AddressesDatabase on a Robolectric database. Listing and lookup by id
 * see only rows whose status is "active", findDefault returns the row that carries the default
 * flag, saving an existing id again changes that row, and deleting the default row leaves no
 * default at all.
 */
package app.storage

import address.AddressDB
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddressStorageTest {

    /**
     * Only the id, the status and the default flag vary; the latitude of 13.62 is read back later.
     */
    private fun address(id: Int, status: String, isDefault: Boolean) = AddressDB(id, "Home $id", null, "Rizal St",
        "b1", "Dinaga", "18779", "CAMARINES SUR", "18817", "NAGA CITY", null, 13.62, 123.19, status, isDefault, "2024-01-01")

    @Test
    fun onlyActiveAddressesAreListedAndTheDefaultFollowsTheLastSave() {
        val dao = AddressesDatabase.getInstance(RuntimeEnvironment.getApplication()).addressDao()
        dao.clear()
        dao.insert(address(1, "active", true))
        dao.insert(address(2, "active", false))
        dao.insert(address(3, "inactive", false))

        // The ids are sorted first because the DAO's row order is not what is under test.
        assertEquals(listOf(1, 2), dao.get().map { it.id }.sorted())
        // Row 3 exists but is inactive, so the active lookup treats it as absent.
        assertNull(dao.findActiveById(3))
        assertEquals(1, dao.findDefault()!!.id)

        // Saving id 1 again without the flag and id 2 with it moves the default to 2.
        dao.insert(address(1, "active", false))
        dao.insert(address(2, "active", true))
        assertEquals(2, dao.findDefault()!!.id)
        assertEquals(13.62, dao.findActiveById(2)!!.latitude!!, 0.0)

        dao.delete(address(2, "active", true))
        // After the default row is deleted, no other row is promoted to take its place.
        assertNull(dao.findDefault())
    }
}
