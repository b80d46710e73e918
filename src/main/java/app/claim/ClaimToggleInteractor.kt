/*
 * Runs as an Interactor that turns one Boolean into a gateway call. doWork calls markClaimed when
 * Param.isClaim is true and unmarkClaimed otherwise, so one use case covers both directions.
 */
package app.claim

import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

/**
 * Marks or unmarks the claim through the gateway.
 */
class ClaimToggleInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ClaimGateway
) : Interactor<Unit, ClaimToggleInteractor.Param>(interactorHandler) {

    data class Param(val isClaim: Boolean)

    override suspend fun doWork(params: Param) {
        if (params.isClaim) {
            gateway.markClaimed()
        } else {
            gateway.unmarkClaimed()
        }
    }
}
