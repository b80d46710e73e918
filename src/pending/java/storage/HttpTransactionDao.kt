/*
 * Room data access for recorded HTTP transactions in the transactions table. Lookups by id and
 * summary lists come back as LiveData, which Room re-emits when the table changes. Summaries are
 * ordered newest request first and can be filtered by LIKE patterns on response code and path.
 * Rows can be inserted, updated, cleared, or pruned by request date.
 */
package storage

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

import entity.CateringPackageItem

@Dao
internal interface HttpTransactionDao {
    @Query("SELECT * FROM transactions WHERE id = :id")
    fun getTransactionById(id: Long): LiveData<HttpTransaction?>

    @Query("SELECT * FROM transactions")
    suspend fun getAllTransactions(): List<HttpTransaction>

    @Query("SELECT id, requestDate, tookMs, protocol, method, host, path, scheme," +
            " responseCode, requestPayloadSize, responsePayloadSize, error" +
            " FROM transactions" +
            " ORDER BY requestDate DESC")
    fun getSummaries(): LiveData<List<CateringPackageItem>>

    @Query("SELECT id, requestDate, tookMs, protocol, method, host, path, scheme," +
            " responseCode, requestPayloadSize, responsePayloadSize, error" +
            " FROM transactions" +
            " WHERE responseCode LIKE :codeQuery AND path LIKE :pathQuery" +
            " ORDER BY requestDate DESC")
    /**
     * A null pattern makes LIKE evaluate to NULL in SQL, so that filter matches no rows.
     */
    fun searchSummaries(codeQuery: String?, pathQuery: String?): LiveData<List<CateringPackageItem>>

    @Insert
    suspend fun insertTransaction(transaction: HttpTransaction?): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTransaction(transaction: HttpTransaction?): Int

    @Query("DELETE FROM transactions")
    suspend fun deleteAllTransactions()

    /**
     * Deletes rows whose requestDate is at or before the threshold.
     */
    @Query("DELETE FROM transactions WHERE requestDate <= :threshold")
    suspend fun deleteOlderThan(threshold: Long)
}
