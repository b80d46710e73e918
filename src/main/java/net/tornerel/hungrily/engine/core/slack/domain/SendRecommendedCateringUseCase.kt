/*
 * Checks that a recommended catering entry names its service, then sends a copy rebuilt from the
 * param's fields to the data service and wraps the returned message in a Response. Only the
 * service name is required. Province, city and business address pass through unchecked.
 */
package net.tornerel.hungrily.engine.core.slack.domain

import app.api.DataService
import app.recommendation.RecommendedCatering
import app.request.RequestCallbacks
import javax.inject.Inject
import strings.StringUtils
import net.tornerel.androidtoolbox.interactor.Interactor

class SendRecommendedCateringUseCase @Inject constructor(
    dispatcher: RequestCallbacks,
    private val gateway: DataService
) : Interactor<SendRecommendedCateringUseCase.Response,
        SendRecommendedCateringUseCase.Param>(dispatcher) {

    override suspend fun run(param: Param): Response {
        // An empty name throws IllegalStateException before the model is built, so the gateway is
        // never called.
        if (StringUtils.isEmpty(param.recommendedCatering.cateringServiceName))
            throw IllegalStateException("Name of Catering Service cannot be empty")

        val model = RecommendedCatering(
            param.recommendedCatering.province,
            param.recommendedCatering.city,
            param.recommendedCatering.cateringServiceName,
            param.recommendedCatering.businessAddress
        )

        return Response(gateway.sendRecommendedCatering(model))
    }

    data class Param(
        val recommendedCatering: RecommendedCatering
    )

    data class Response(
        val message: String
    )
}
