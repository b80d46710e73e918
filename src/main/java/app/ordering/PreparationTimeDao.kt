/*
 * Gives Room access to preparation_time: inserting a list replaces rows with clashing primary
 * keys, and the lookup returns one row for an account and branch, or null when none matches.
 */
package app.ordering

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PreparationTimeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreparationTimes(preparationTimes: List<PreparationTime>)

    @Query("SELECT * FROM preparation_time WHERE account_id =:accountId AND branch_id =:branchId")
    fun getPreparationTime(accountId: Int, branchId: Int): PreparationTime?

}
