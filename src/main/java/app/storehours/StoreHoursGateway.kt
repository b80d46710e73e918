/*
 * Data-access contract for store hours: blocking reads by day, by account or in full, a suspending
 * remote fetch by query map, and save or delete by entity or id.
 */
package app.storehours

import app.merchant2.QualeFen
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

/**
 * Reads block and may throw TornerelDataNotAvailableException; only fetchRemote suspends.
 */
interface StoreHoursGateway {
    @Throws(TornerelDataNotAvailableException::class)
    fun getStoreHoursByDay(accountId: Int, branchId: Int, day: String): QualeFen
    @Throws(TornerelDataNotAvailableException::class)
    fun getStoreHoursByAccount(accountId: Int): List<QualeFen>
    @Throws(TornerelDataNotAvailableException::class)
    fun get(): List<QualeFen>
    suspend fun fetchRemote(params: Map<String, String>): List<QualeFen>
    /**
     * Unlike the reads, save and delete declare no TornerelDataNotAvailableException.
     */
    fun save(qualeFen: QualeFen)
    fun delete(id: Int)
}
