/*
 * Room queries on the store_hours table by account, branch and day. Every read returns only rows
 * whose status is 'active', but the delete by account removes that account's rows of any status.
 */
package app.qualefen.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QualeFenDao {

    @Query("SELECT * FROM store_hours WHERE account_id =:accountId AND status ='active'")
    fun findActiveByAccount(accountId: Int): List<StoreHoursDB>

    /**
     * With REPLACE, inserting a row whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(qualeFenDb: StoreHoursDB)

    @Query("DELETE FROM store_hours WHERE account_id =:accountId")
    fun deleteByAccount(accountId: Int)

    @Query("SELECT * FROM store_hours WHERE status ='active'")
    fun get(): List<StoreHoursDB>

    @Query("SELECT * FROM store_hours WHERE account_id =:accountId AND branch_id =:branchId AND day =:day AND status ='active'")
    fun findByAccountBranchDay(accountId: Int, branchId: Int, day: String): StoreHoursDB?
}
