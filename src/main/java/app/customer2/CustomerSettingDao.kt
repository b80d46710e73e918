/*
 * Room DAO for the customer_setting table. get returns one row, with no ordering, or null, insert
 * replaces a row with a matching id, and clear removes them all.
 */
package app.customer2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CustomerSettingDao {

    /**
     * Null when no setting is stored.
     */
    @Query("SELECT * FROM customer_setting LIMIT 1")
    fun get(): CustomerSettingDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(customerSettingDb: CustomerSettingDb)

    @Query("DELETE FROM customer_setting")
    fun clear()
}
