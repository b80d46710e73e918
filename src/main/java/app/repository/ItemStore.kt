/*
 * Declares suspending operations that read, create, update, set as default and delete Address2
 * records, plus a non-suspending clear.
 */
package app.repository

import address2.Address as Address2
import address2.CreateAddressRequest
import address2.SetDefaultAddressRequest
import address2.UpdateAddressRequest

interface ItemStore {

    /**
     * Returns the resulting Address2, as update and create also do.
     */
    suspend fun setDefault(request: SetDefaultAddressRequest): Address2

    suspend fun update(updateRequest: UpdateAddressRequest): Address2

    suspend fun updateItem(address: Address2)

    suspend fun delete(entity: Address2)

    suspend fun create(params: CreateAddressRequest): Address2

    suspend fun fetchFilteredByMerchant(key: Int): List<Address2>

    suspend fun fetchById(key: Int): Address2

    suspend fun getAllItems(): List<Address2>

    suspend fun getLatestItem(): Address2

    suspend fun fetch(query: Map<String, String>): List<Address2>

    suspend fun fetchItem(identifier: Int): Address2

    /**
     * The only non-suspending member, so callers can use it outside a coroutine.
     */
    fun clear()

}
