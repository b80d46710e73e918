/*
 * Room queries over the addresses table. The list and id lookups return only rows whose status is
 * 'active', while findDefault checks is_default alone.
 */
package address

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AddressDao {

    /**
     * A row with an existing id is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: AddressDB)

    @Delete
    fun delete(address: AddressDB)

    @Query("SELECT * FROM addresses WHERE status = 'active'")
    fun get(): List<AddressDB>

    @Query("SELECT * FROM addresses WHERE status = 'active' AND id = :id")
    fun findActiveById(id: Int): AddressDB?

    @Query("SELECT * FROM addresses WHERE is_default = 1")
    fun findDefault(): AddressDB?

    @Query("DELETE FROM addresses")
    fun clear()

}
