/*
 * Every call here suspends and works on Address2 values keyed by an Int id; create and update hand
 * back the resulting address, while delete returns nothing.
 */
package app.service

import address2.Address as Address2
import address2.CreateAddressRequest
import address2.UpdateAddressRequest

/**
 * The customer's saved addresses (address screens, cart, checkout, order details, home screens).
 */
interface AddressService {
    suspend fun loadAddresses(): List<Address2>

    suspend fun loadAddress(addressId: Int): Address2

    suspend fun createAddress(request: CreateAddressRequest): Address2

    suspend fun updateAddress(request: UpdateAddressRequest): Address2

    suspend fun deleteAddress(addressId: Int)

    suspend fun loadDefaultAddress(): Address2

    suspend fun fetchAddressById(addressId: Int): Address2

    suspend fun fetchFilteredAddress(itemId: Int): List<Address2>

    /**
     * Gives only a Boolean for one address id, with no reason attached.
     */
    suspend fun isAddressConflictingWithCartOwner(addressId: Int): Boolean
}
