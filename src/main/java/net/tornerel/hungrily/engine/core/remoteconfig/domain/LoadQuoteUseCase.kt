package net.tornerel.hungrily.engine.core.remoteconfig.domain

import app.location.repository.LocationRepository2
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

/**
 * Only TornerelDataNotAvailableException triggers the built-in quote; any other exception from the
 * gateway propagates out of both run and doWork.
 */
class LoadQuoteUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: LocationRepository2
) : Interactor<LoadQuoteUseCase.Response, Unit>(interactorHandler) {

    data class Response(
        val quote: String
    )

    override suspend fun doWork(params: Unit): Response {
        return run()
    }

    suspend fun run(): Response {

        // Falls back to a default quote when the remote one is unavailable
        val initialQuote = try {
            gateway.loadQuote().content
        } catch (ex: TornerelDataNotAvailableException) {
            "Food is an experience. What's yours today?"
        }
        return Response(
            initialQuote
        )
    }

}
