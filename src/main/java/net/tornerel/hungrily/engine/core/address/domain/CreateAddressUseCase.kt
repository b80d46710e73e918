/*
 * Makes a newly created address the default one and moves the session location to it. The current
 * default is read first. The new address is then created in the store and saved again with
 * isDefault set, and the earlier default is saved with isDefault cleared. Finally
 * ChangeSessionLocationUseCase receives the new address's province and city.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import address2.CreateAddressRequest
import app.repository.ItemStore
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.session.domain.ChangeSessionLocationUseCase
import javax.inject.Inject

class CreateAddressUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ItemStore,
    val getDefaultAddressUseCase: GetDefaultAddressUseCase,
    val changeSessionLocationUseCase: ChangeSessionLocationUseCase
) : Interactor<CreateAddressUseCase.Response, CreateAddressUseCase.Params>(interactorHandler) {
    override suspend fun run(params: Params): Response {
        // A missing default surfaces as TornerelDataNotAvailableException and becomes null, so
        // creation still goes ahead with no earlier address to demote.
        val defaultAddress = try {
            getDefaultAddressUseCase.execute(Unit)
                .address
        } catch(t: TornerelDataNotAvailableException) {
            null
        }
        // The newly created address becomes the default one
        val address = gateway.create(params.createAddressRequest)
            .copy(isDefault = true)

        gateway.updateItem(address)
        defaultAddress?.let {
            gateway.updateItem(
                it.copy(isDefault = false)
            )
        }

        // The session change runs only after both store updates have finished.
        changeSessionLocationUseCase.execute(
            ChangeSessionLocationUseCase.Param(
                address.province,
                address.city
            )
        )

        return Response(address)
    }

    data class Params(
        val createAddressRequest: CreateAddressRequest
    )

    class Response(val address: Address2)
}
