/*
 * Room DAO for the customer table. get reads at most one row or null, insert replaces a row with
 * the same id, and clear deletes every row.
 */
package app.customer2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CustomerDao {

    /**
     * Null when no customer is stored.
     */
    @Query("SELECT * FROM customer LIMIT 1")
    fun get(): CustomerDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(customerDb: CustomerDb)

    @Query("DELETE FROM customer")
    fun clear()
}
