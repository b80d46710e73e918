/*
 * Submits a new table reservation through the item repository's send call and returns the
 * resulting integer id inside Response.
 */
package net.tornerel.hungrily.engine.core.table.domain

import net.tornerel.androidtoolbox.interactor.Interactor
import app.repository2.ItemRepository
import app.request.RequestCallbacks
import reservation2.CreateTableRequest
import javax.inject.Inject

class SendTableReservationUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ItemRepository
) : Interactor<SendTableReservationUseCase.Response, SendTableReservationUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): Response {
        return gateway.send(data = params.createTableRequest)
            .let { Response(it) }
    }

    data class Param(val createTableRequest: CreateTableRequest)
    /**
     * id holds whatever integer gateway.send returns for the submitted request.
     */
    data class Response(val id: Int)

}
