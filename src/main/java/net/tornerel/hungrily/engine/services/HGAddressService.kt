/*
 * Exposes address operations through the AddressService interface by handing each call to an
 * injected use case. Each override wraps its arguments in that use case's Params or Param type,
 * suspends on execute, and returns one field of the response. Two methods chain calls:
 * deleteAddress resolves the id with loadAddress before deleting, and loadDefaultAddress runs the
 * load-all use case before the default lookup. The class keeps no state of its own beyond the
 * injected use cases, and nothing catches exceptions, so any use case failure reaches the caller
 * unchanged.
 */
package net.tornerel.hungrily.engine.services

import address2.Address as Address2
import address2.CreateAddressRequest
import address2.UpdateAddressRequest
import app.service.AddressService
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.engine.core.address.domain.CheckAddressConflictingWithCartOwnerUseCase
import net.tornerel.hungrily.engine.core.address.domain.CreateAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.DeleteAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressByIdUseCase
import net.tornerel.hungrily.engine.core.address.domain.FetchFilteredAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.GetAddressByIdUseCase
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.LoadAddressesUseCase
import net.tornerel.hungrily.engine.core.address.domain.UpdateAddressUseCase

/**
 * Built through injection, with one use case per AddressService operation and the default lookup
 * reusing the load-all use case.
 */
class HGAddressService @Inject constructor(
    private val loadAddressesUseCase: LoadAddressesUseCase,
    private val createAddressUseCase: CreateAddressUseCase,
    private val getAddressByIdUseCase: GetAddressByIdUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val updateAddressUseCase: UpdateAddressUseCase,
    private val getDefaultAddressUseCase: GetDefaultAddressUseCase,
    private val fetchAddressByIdUseCase: FetchAddressByIdUseCase,
    private val fetchFilteredAddressUseCase: FetchFilteredAddressUseCase,
    private val checkAddressConflictingWithCartOwner: CheckAddressConflictingWithCartOwnerUseCase,
) : AddressService {
    /**
     * Runs the load use case with Unit as its input, since it takes no arguments.
     */
    override suspend fun loadAddresses(): List<Address2> {
        val response = loadAddressesUseCase.execute(Unit)
        return response.addresses
    }

    /**
     * Looks up by id through getAddressByIdUseCase and returns the response's result field;
     * fetchAddressById serves the same kind of request through a separate use case.
     */
    override suspend fun loadAddress(addressId: Int): Address2 {
        val response = getAddressByIdUseCase.execute(
            GetAddressByIdUseCase.Params(addressId)
        )
        return response.result
    }

    override suspend fun createAddress(request: CreateAddressRequest): Address2 {
        val response = createAddressUseCase.execute(
            CreateAddressUseCase.Params(request)
        )
        return response.address
    }

    override suspend fun updateAddress(request: UpdateAddressRequest): Address2 {
        val response = updateAddressUseCase.execute(
            UpdateAddressUseCase.Params(request)
        )
        return response.address
    }

    /**
     * The delete use case takes a full Address2 rather than an id, so the id is resolved through
     * loadAddress first; any exception from that lookup stops the call before the delete use case
     * runs.
     */
    override suspend fun deleteAddress(addressId: Int): Unit {
        val address = loadAddress(addressId)
        deleteAddressUseCase.execute(
            DeleteAddressUseCase.Params(address)
        )
        return Unit
    }

    override suspend fun loadDefaultAddress(): Address2 {
        // Loads the address list before the default address is looked up
        loadAddressesUseCase.execute(Unit)
        val response = getDefaultAddressUseCase.execute(Unit)

        // A missing default address is reported by throwing TornerelDataNotAvailableException, so
        // callers never receive null.
        return response.address ?: throw TornerelDataNotAvailableException("No data")
    }

    override suspend fun fetchAddressById(addressId: Int): Address2 {
        val response = fetchAddressByIdUseCase.execute(
            FetchAddressByIdUseCase.Param(addressId)
        )
        return response.address
    }

    /**
     * Takes an item id and returns the response's deliveryAddresses list, not a single address.
     */
    override suspend fun fetchFilteredAddress(itemId: Int): List<Address2> {
        val response = fetchFilteredAddressUseCase.execute(
            FetchFilteredAddressUseCase.Param(itemId)
        )
        return response.deliveryAddresses
    }

    /**
     * Returns the use case's isConflictingWithCartOwner flag unchanged, with no local check.
     */
    override suspend fun isAddressConflictingWithCartOwner(addressId: Int): Boolean {
        val response = checkAddressConflictingWithCartOwner.execute(
            CheckAddressConflictingWithCartOwnerUseCase.Param(addressId)
        )
        return response.isConflictingWithCartOwner
    }

}
