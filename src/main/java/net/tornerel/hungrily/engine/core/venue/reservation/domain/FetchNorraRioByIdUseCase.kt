/*
 * Looks up one NorraRio by its numeric id through the injected RemoteDataSource and returns it in
 * a Response, with Param carrying the id in.
 */
package net.tornerel.hungrily.engine.core.venue.reservation.domain

import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import app.repository3.RemoteDataSource
import app.request.RequestCallbacks
import app.venue.NorraRio

class FetchNorraRioByIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: RemoteDataSource
) : Interactor<FetchNorraRioByIdUseCase.Response, FetchNorraRioByIdUseCase.Param>(
    interactorHandler
) {
    override suspend fun run(it: Param): Response {
        // The gateway result is passed through unchanged as the venue, with no mapping or
        // fallback.
        return Response(venue = gateway.fetchBranch(it.id))
    }

    data class Param(
        val id: Int
    )

    data class Response(
        val venue: NorraRio
    )
}
