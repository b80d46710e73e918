/*
 * Takes a branch id in Param, passes it to the injected ItemStore's fetchFilteredByMerchant and
 * wraps the returned list of addresses in a Response.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.repository.ItemStore
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchFilteredAddressUseCase @Inject constructor(
         val addressesGateway: ItemStore,
        interactorHandler : RequestCallbacks
) : Interactor<FetchFilteredAddressUseCase.Response, FetchFilteredAddressUseCase.Param>(interactorHandler) {

    override suspend fun doWork(param: Param): Response {

        // The branch id is the only filter applied here, and the list is passed on unchanged, so
        // an empty result stays empty.
        val deliveryAddresses = addressesGateway.fetchFilteredByMerchant(param.branchId)

        return Response(deliveryAddresses)
    }

    data class Param(val branchId: Int)
    data class Response(val deliveryAddresses: List<Address2>)
}
