package app.repository

import address2.Address2
import address2.CreateAddressRequest
import address2.SetDefaultAddressRequest
import address2.UpdateAddressRequest

interface ItemStore {

    suspend fun createItem(address: SetDefaultAddressRequest): Address2

    suspend fun findItem(address: UpdateAddressRequest): Address2

    suspend fun updateItem(address: Address2)

    suspend fun deleteItem(address: Address2)

    /**
     * The only lookup whose result may be null, so callers must handle the missing case.
     */
    suspend fun insertItem(address: CreateAddressRequest): Address2?

    suspend fun getItemsPage(page: Int): List<Address2>

    suspend fun getItem(identifier: Int): Address2

    suspend fun getAllItems(): List<Address2>

    suspend fun getLatestItem(): Address2

    suspend fun searchItems(params: Map<String, String>): List<Address2>

    suspend fun fetchItem(identifier: Int): Address2

    /**
     * The only non-suspending member, so it can be called outside a coroutine.
     */
    fun clear()

}
