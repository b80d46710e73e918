/*
 * Gives Room access to ordering_periods: inserting a list replaces any row whose id already
 * exists, and the query returns one account's rows whose status is exactly 'active'.
 */
package app.ordering

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OrderingPeriodDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrderingPeriods(orderingPeriods: List<OrderingPeriodEntity>)

    @Query("SELECT * FROM ordering_periods WHERE status = 'active' AND account_id = :accountId")
    fun getActiveOrderingPeriods(accountId: Int): List<OrderingPeriodEntity>

}
