package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.repository.ItemStore
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class GetAddressesUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        val gateway: ItemStore
) : Interactor<GetAddressesUseCase.Response, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit) : GetAddressesUseCase.Response {
        // LoadAddressesUseCase fetches only when this throws TornerelDataNotAvailableException. An
        // empty list returned here is passed on without any fetch.
        val localAddresses = gateway.getAllItems()
        return Response(localAddresses)
    }

    data class Response(val localAddresses: List<Address2>)
}
