/*
 * Checks that a table recommendation names an establishment, then sends a RecommendedTable rebuilt
 * from the param's province, city and establishment to the data service. The returned message is
 * wrapped in a Response.
 */
package net.tornerel.hungrily.engine.core.slack.domain

import app.api.DataService
import app.recommendation.RecommendedTable
import app.request.RequestCallbacks
import javax.inject.Inject
import strings.StringUtils
import net.tornerel.androidtoolbox.interactor.Interactor

class SendRecommendedTableUseCase @Inject constructor(
    dispatcher: RequestCallbacks,
    private val gateway: DataService
) : Interactor<SendRecommendedTableUseCase.Response,
        SendRecommendedTableUseCase.Param>(dispatcher) {

    override suspend fun run(param: Param): Response {
        // Establishment is the only required field. An empty one throws IllegalStateException and
        // the gateway is never called, while province and city may be empty.
        if (StringUtils.isEmpty(param.recommendedTable.establishment)) throw IllegalStateException(
            "Establishment cannot be empty"
        )

        val model = RecommendedTable(
            param.recommendedTable.province,
            param.recommendedTable.city,
            param.recommendedTable.establishment
        )

        return Response(gateway.sendRecommendedTable(model))
    }

    data class Param(
        val recommendedTable: RecommendedTable
    )

    data class Response(
        val message: String
    )
}
