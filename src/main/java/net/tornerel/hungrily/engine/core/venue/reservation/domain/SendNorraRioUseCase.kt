/*
 * Submits a CreateNorraRioRequest through the injected RemoteDataSource and returns the identifier
 * it gives back, as an Int inside Response.
 */
package net.tornerel.hungrily.engine.core.venue.reservation.domain

import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import app.repository3.RemoteDataSource
import app.request.RequestCallbacks
import app.venue.CreateNorraRioRequest

class SendNorraRioUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: RemoteDataSource
) :
    Interactor<SendNorraRioUseCase.Response, SendNorraRioUseCase.Param>(
        interactorHandler
    ) {
    override suspend fun run(param: Param): Response {
        val id = gateway.submitReservation(param.request)
        // The value returned by submitReservation is converted with toInt before it is wrapped as
        // the id.
        return Response(id = id.toInt())
    }

    data class Param(val request: CreateNorraRioRequest)

    data class Response(val id: Int)
}
