/*
 * Makes the updated address the default: it takes the stored latest item with its default flag
 * cleared, applies the update request and marks the result default, writes both back, then moves
 * the session location to the new province and city. The updated address is then returned.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address
import address2.UpdateAddressRequest
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.session.domain.ChangeSessionLocationUseCase
import app.repository.ItemStore

class UpdateAddressUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemStore,
    private val changeSessionLocationUseCase: ChangeSessionLocationUseCase
) : Interactor<UpdateAddressUseCase.Response, UpdateAddressUseCase.Params>(
    interactorHandler
) {

    override suspend fun run(params: Params): Response {
        // The latest item is read before the update call, so it is the entry that held that place
        // before this change.
        val currentLatest = gateway.getLatestItem().copy(isDefault = false)
        val upToDate = gateway.update(params.request).copy(isDefault = true)

        // The old flag is written before the new one, so if both copies are the same address, the
        // later write leaves it default.
        gateway.updateItem(currentLatest)
        gateway.updateItem(upToDate)

        changeSessionLocationUseCase.execute(
            ChangeSessionLocationUseCase.Param(
                province = upToDate.province,
                city = upToDate.city,
            )
        )

        return Response(upToDate)
    }

    data class Params(val request: UpdateAddressRequest)

    data class Response(val address: Address)
}
