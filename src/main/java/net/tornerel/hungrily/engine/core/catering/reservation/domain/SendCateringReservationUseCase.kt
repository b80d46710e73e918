/*
 * Submits a catering creation request through RemoteSource.update and returns only the id of the
 * object that update hands back; the request arrives in Param.createTableRequest.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.domain

import app.packageimage.CreateCateringRequest
import app.remote2.RemoteSource
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class SendCateringReservationUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: RemoteSource
) : Interactor<SendCateringReservationUseCase.Response, SendCateringReservationUseCase.Param>(interactorHandler) {
    override suspend fun doWork(params: Param): Response {
        // Exceptions from update are not caught, so they leave doWork as thrown.
        val createCateringRequest = gateway.update(params.createTableRequest)
        return Response(createCateringRequest.id)
    }

    data class Param(val createTableRequest: CreateCateringRequest)

    data class Response(val id: Int)
}
