/*
 * Loads a single table reservation by its numeric id through the item repository and wraps it in
 * Response. run adds no checks of its own, so a missing reservation surfaces however
 * gateway.fetchById reports it.
 */
package net.tornerel.hungrily.engine.core.table.domain

import net.tornerel.androidtoolbox.interactor.Interactor
import app.repository2.ItemRepository
import app.request.RequestCallbacks
import reservation2.TableReservation
import javax.inject.Inject

class FetchTableReservationByIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ItemRepository
) : Interactor<FetchTableReservationByIdUseCase.Response, FetchTableReservationByIdUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): Response {
        val reservation = gateway.fetchById(id = params.id)
        return Response(reservation)
    }

    data class Param(val id: Int)
    data class Response(val table: TableReservation)
}
