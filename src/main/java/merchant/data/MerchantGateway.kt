/*
 * Merchant data source: suspend methods search, count or find merchants by parameter map, while
 * the other lookup, load and save methods run synchronously.
 */
package merchant.data

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.merchant.Merchant

interface MerchantGateway {
    /**
     * get, findMerchant and the lookup and load methods may throw TornerelDataNotAvailableException;
     * the search, count and save methods declare none.
     */
    @Throws(TornerelDataNotAvailableException::class)
    fun get(): List<Merchant>

    /**
     * Search and count take the same parameter map, so a count can match a search's result size.
     */
    suspend fun searchMerchants(params: Map<String, String>): List<Merchant>
    suspend fun countMerchants(params: Map<String, String>): Int
    @Throws(TornerelDataNotAvailableException::class)
    suspend fun findMerchant(params: Map<String, String>): Merchant

    @Throws(TornerelDataNotAvailableException::class)
    fun getMerchantById(id: Int): Merchant
    @Throws(TornerelDataNotAvailableException::class)
    fun getMerchantByKey(attributeName: String): Merchant
    @Throws(TornerelDataNotAvailableException::class)
    fun loadMerchants(): List<Merchant>
    /**
     * The search term is passed in the parameter named attributeName; MerchantSearchInteractor
     * sends it already cleaned.
     */
    fun searchByKeyword(attributeName: String): List<Merchant>

    fun saveMerchants(merchants: List<Merchant>)
    /**
     * invalidate and clear return nothing, so callers learn nothing about their outcome.
     */
    fun invalidate()
    fun clear()
}
