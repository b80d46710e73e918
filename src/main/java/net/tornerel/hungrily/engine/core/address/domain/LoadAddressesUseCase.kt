package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.request.RequestCallbacks
import app.overlay.request.UnitValue
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class LoadAddressesUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        val fetchAddresses: FetchAddressesUseCase,
        val getAddressesUseCase: GetAddressesUseCase
) :
    Interactor<LoadAddressesUseCase.Response, Unit>(interactorHandler) {

    // Uses the locally stored addresses and falls back to fetching them when none are available.
    override suspend fun doWork(params: Unit): LoadAddressesUseCase.Response {
        // Only TornerelDataNotAvailableException triggers the fetch. An empty local list is returned
        // as is, and any other exception propagates.
        try {
            val response = getAddressesUseCase.execute(Unit)
            return Response(response.localAddresses)
        } catch (ex: TornerelDataNotAvailableException) {
            // A failure in this fetch is not caught here and reaches the caller.
            val fetchResponse = fetchAddresses.execute(UnitValue.UNIT)
            return Response(fetchResponse.addresses)
        }
    }

    data class Response(val addresses: List<Address2>)
}
