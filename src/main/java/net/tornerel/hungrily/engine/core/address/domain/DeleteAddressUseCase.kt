/*
 * Removes the given address from the store and answers with an empty Response that only signals
 * completion.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.repository.ItemStore
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import javax.inject.Inject

class DeleteAddressUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ItemStore
) : Interactor<DeleteAddressUseCase.Response, DeleteAddressUseCase.Params>(interactorHandler) {
    override suspend fun run(params: Params): Response {
        // No new default is picked here, even when the deleted address was the default one.
        gateway.delete(params.address)
        return Response()
    }

    data class Params(
        val address: Address2
    )

    class Response
}
