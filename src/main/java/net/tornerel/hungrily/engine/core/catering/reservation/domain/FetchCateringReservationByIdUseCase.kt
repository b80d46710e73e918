/*
 * Looks up a single catering reservation by its numeric id. doWork passes Param.id to the injected
 * RemoteSource.fetchById and wraps what comes back in Response.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.domain

import app.packageimage.CateringReservation
import app.remote2.RemoteSource
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchCateringReservationByIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: RemoteSource
) : Interactor<FetchCateringReservationByIdUseCase.Response, FetchCateringReservationByIdUseCase.Param>(interactorHandler) {
    override suspend fun doWork(params: Param): Response {
        // Nothing is caught here, so any exception from fetchById leaves doWork unchanged.
        val cateringReservation = gateway.fetchById(params.id)
        return Response(cateringReservation)
    }

    data class Param(val id: Int)

    data class Response(val catering: CateringReservation)
}
