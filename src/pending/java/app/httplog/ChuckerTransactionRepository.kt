/*
 * Implements TransactionRepository by forwarding every call to the object returned by
 * database.c(), keeping no state beyond the ChuckerDatabase passed in. Deletion and clearing
 * suspend, while summaries and single transactions come back as LiveData.
 */
package app.httplog

import androidx.lifecycle.LiveData
import app.catering.CateringPackageSummary
import app.catering.ThrowableEntity
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import com.chuckerteam.chucker.internal.support.b

class ChuckerTransactionRepository(val database: ChuckerDatabase) : TransactionRepository {
    override suspend fun deleteTransactionById(transactionId: Long) {
        database.c().b(transactionId)
    }

    override suspend fun clearTransactions() {
        database.c().c()
    }

    override fun getTransactionSummaries(): LiveData<List<CateringPackageSummary>> {
        return database.c().d()
    }

    override fun getTransaction(transactionId: Long): LiveData<ThrowableEntity?> {
        return database.c().a(transactionId).b()
    }
}
