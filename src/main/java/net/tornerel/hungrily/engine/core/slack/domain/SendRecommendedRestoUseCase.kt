/*
 * Validates a restaurant recommendation and forwards a rebuilt RecommendedResto to the data
 * service, returning its message in a Response. The restaurant name is checked before the favorite
 * item, so when both are empty the name error is the one thrown. Province and city names are not
 * checked.
 */
package net.tornerel.hungrily.engine.core.slack.domain

import app.api.DataService
import app.recommendation.RecommendedResto
import app.request.RequestCallbacks
import javax.inject.Inject
import strings.StringUtils
import net.tornerel.androidtoolbox.interactor.Interactor

class SendRecommendedRestoUseCase @Inject constructor(
    dispatcher: RequestCallbacks,
    private val gateway: DataService
) : Interactor<SendRecommendedRestoUseCase.Response,
        SendRecommendedRestoUseCase.Param>(dispatcher) {

    override suspend fun run(param: Param): Response {
        if (StringUtils.isEmpty(param.recommendedResto.restoName)) throw IllegalStateException("Restaurant name cannot be empty")
        if (StringUtils.isEmpty(param.recommendedResto.favoriteItem)) throw IllegalStateException("Favorite Item cannot be empty")

        // The gateway receives this new instance built from the param's fields, not the param
        // object itself.
        val model = RecommendedResto(
            param.recommendedResto.provinceName,
            param.recommendedResto.cityName,
            param.recommendedResto.restoName,
            param.recommendedResto.favoriteItem
        )

        return Response(gateway.sendRecommendedResto(model))
    }

    data class Param(
        val recommendedResto: RecommendedResto
    )

    data class Response(
        val message: String
    )
}
