/*
 * Declares storage operations on HttpTransaction records. Summary, single-record and search
 * queries return LiveData without suspending; insert, full listing, delete by id and clear
 * suspend, while deleteTransaction is a plain call returning an Int.
 */
package app.httplog

import androidx.lifecycle.LiveData
import app.catering.CateringPackageItem
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

interface TransactionDao {
    suspend fun insertTransaction(transaction: HttpTransaction)

    fun deleteTransaction(transaction: HttpTransaction): Int

    fun getTransactionSummaries(): LiveData<List<CateringPackageItem>>

    fun getTransaction(id: Long): LiveData<HttpTransaction?>

    suspend fun getAllTransactions(): List<HttpTransaction>

    fun searchTransactions(
        query: String?,
        filteredCode: String?
    ): LiveData<List<CateringPackageItem>>

    suspend fun deleteTransactionById(id: Long)

    suspend fun clearTransactions()
}
