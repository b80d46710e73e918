/*
 * Sends a city and barangay pair to the data service as a RecommendedLocation and wraps the
 * returned message in a Response. Unlike the other use cases in this package, Param carries the
 * two raw strings rather than a model. run builds the model itself after checking that both
 * strings are non-empty, city first.
 */
package net.tornerel.hungrily.engine.core.slack.domain

import app.api.DataService
import app.recommendation.RecommendedLocation
import app.request.RequestCallbacks
import javax.inject.Inject
import strings.StringUtils
import net.tornerel.androidtoolbox.interactor.Interactor

class SendRecommendedLocationUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: DataService
) : Interactor<SendRecommendedLocationUseCase.Response,
        SendRecommendedLocationUseCase.Param>(interactorHandler) {

    override suspend fun run(param: Param): Response {
        if (StringUtils.isEmpty(param.city))
            throw IllegalStateException("City cannot be empty")
        if (StringUtils.isEmpty(param.barangay))
            throw IllegalStateException("Barangay cannot be empty")

        val model = RecommendedLocation(
            param.city,
            param.barangay
        )

        return Response(gateway.sendRecommendedLocation(model))
    }

    /**
     * Both fields are required by run, and an empty value throws before any gateway call.
     */
    data class Param(
        val city: String,
        val barangay: String
    )

    data class Response(
        val message: String
    )
}
