/*
 * Runs caller-built SQL through Room and maps each result row to a MerchantDB.
 */
package app.ordering

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class MerchantRawDao {
    @RawQuery
    abstract fun runRawQuery(query: SupportSQLiteQuery): List<MerchantDB>
}
