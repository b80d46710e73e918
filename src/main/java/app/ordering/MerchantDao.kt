package app.ordering

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MerchantDao {

    /**
     * Inserts a list of merchants. If a merchant with the same account id already exists,
     * the existing record is replaced (OnConflictStrategy.REPLACE).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<MerchantDB>)

    /**
     * Retrieves all active merchants from the database.
     */
    @Query("SELECT * FROM merchant WHERE status = 'active'")
    fun get(): List<MerchantDB>

    /**
     * Removes only rows whose status is exactly 'inactive'. Rows with any other non-'active'
     * status stay stored but are never returned by get().
     */
    @Query("DELETE FROM merchant WHERE status = 'inactive'")
    fun deleteInactive()

    @Query("SELECT * FROM merchant WHERE status = 'inactive'")
    fun getInactive(): List<MerchantDB>
}
