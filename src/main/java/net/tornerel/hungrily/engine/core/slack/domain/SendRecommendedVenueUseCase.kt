/*
 * Checks a recommended venue and sends it through the data service, returning the service's
 * message as the Response. doWork rejects a blank establishment before any network call, then
 * copies province, city and establishment into a new RecommendedVenue for the gateway.
 */
package net.tornerel.hungrily.engine.core.slack.domain

import app.api.DataService
import app.recommendation.RecommendedVenue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class SendRecommendedVenueUseCase @Inject constructor(
    dispatcher: RequestCallbacks,
    private val gateway: DataService
) : Interactor<SendRecommendedVenueUseCase.Response, SendRecommendedVenueUseCase.Param>(dispatcher) {

    override suspend fun doWork(params: Param): Response {
        // isBlank also catches whitespace-only names, so "  " throws here and the gateway is never
        // called.
        if (params.recommendedVenue.establishment.isBlank()) {
            throw IllegalStateException("Establishment cannot be empty")
        }
        val recommendedVenue = RecommendedVenue(
            params.recommendedVenue.province,
            params.recommendedVenue.city,
            params.recommendedVenue.establishment
        )
        val message = gateway.sendRecommendedVenue(recommendedVenue)

        return Response(message)
    }

    data class Param(val recommendedVenue: RecommendedVenue)

    data class Response(val message: String)
}
