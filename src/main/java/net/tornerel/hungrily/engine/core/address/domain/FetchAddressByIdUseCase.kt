/*
 * Loads one address by its numeric id and writes it back into the store through updateItem before
 * returning it. Callers therefore receive the same object that was just stored.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.repository.ItemStore
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import javax.inject.Inject

class FetchAddressByIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    var gateway: ItemStore
) : Interactor<FetchAddressByIdUseCase.Response, FetchAddressByIdUseCase.Param>(interactorHandler) {
    override suspend fun run(params: Param): Response {
        val address = gateway.fetchById(params.id)

        gateway.updateItem(address)

        return Response(address)
    }

    data class Response(val address: Address2)

    data class Param(val id: Int)
}
