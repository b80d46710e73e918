/*
 * Makes the given address the default: it looks up the current default first, asks the gateway to
 * mark the new one as default, then updates the stored items so the old default is cleared and the
 * new one is flagged.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import address2.SetDefaultAddressRequest
import app.repository.ItemStore
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class ChangeDefaultAddressUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ItemStore,
    val getDefaultAddressUseCase: GetDefaultAddressUseCase
) :
    Interactor<Unit, ChangeDefaultAddressUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): Unit {
        val newDefaultAddress = params.address
        // Any failure while looking up the current default counts as there being none, so only the
        // new address gets updated.
        val previousDefaultAddress = try {
            getDefaultAddressUseCase.execute(Unit).address
        } catch (exception: Exception) {
            null
        }

        gateway.setDefault(SetDefaultAddressRequest(newDefaultAddress.id, true))
        return if (previousDefaultAddress == null) {
            gateway.updateItem(newDefaultAddress.copy(isDefault = true))
            Unit
        }
        else {
            // The new address is written after the old one, so if both have the same id the stored
            // item still ends with isDefault true.
            gateway.updateItem(previousDefaultAddress.copy(isDefault = false))
            gateway.updateItem(newDefaultAddress.copy(isDefault = true))
            Unit
        }
    }

    data class Param(
        val address: Address2
    )
}
