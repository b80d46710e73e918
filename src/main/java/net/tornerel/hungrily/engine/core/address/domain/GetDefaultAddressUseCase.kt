/*
 * Takes the latest item from the injected ItemStore through getLatestItem and returns it as the
 * default address inside a Response.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.repository.ItemStore
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class GetDefaultAddressUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        val gateway: ItemStore
) : Interactor<GetDefaultAddressUseCase.Response, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit): GetDefaultAddressUseCase.Response {
        val defaultAddress = gateway.getLatestItem()
        return Response(defaultAddress)
    }

    /**
     * address is nullable, so callers must handle a Response that holds no address.
     */
    data class Response(val address: Address2?)
}
