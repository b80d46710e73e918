/*
 * Looks up one address by the id held in Params through the injected ItemStore and returns it
 * wrapped in a Response.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.repository.ItemStore
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class GetAddressByIdUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        val gateway: ItemStore
) : Interactor<GetAddressByIdUseCase.Response, GetAddressByIdUseCase.Params>(interactorHandler) {
    override suspend fun doWork(params: Params): Response {
        val result = gateway.fetchItem(params.addressId)
        return Response(result)
    }

    data class Params(val addressId : Int)
    /**
     * result is non-nullable, unlike the Response of GetDefaultAddressUseCase, so a successful
     * call always carries an address.
     */
    data class Response(val result : Address2)
}
