package app.httplog

import androidx.lifecycle.LiveData
import app.catering.CateringPackageSummary
import app.catering.ThrowableEntity

/** A repository for the stored entries. */
interface TransactionRepository {

    /** Deletes the stored entry for the given id. */
    suspend fun deleteTransactionById(transactionId: Long)

    /** Clears the underlying data source. */
    suspend fun clearTransactions()

    /** Returns all the transactions stored in the underlying data source. */
    fun getTransactionSummaries(): LiveData<List<CateringPackageSummary>>

    /** Returns the transaction with the given id if exists, null otherwise. */
    fun getTransaction(transactionId: Long): LiveData<ThrowableEntity?>

}
