/*
 * Runs as an Interactor whose Param carries the new number. doWork passes it straight to the
 * gateway's setCount and yields Unit, so callers get no value back.
 */
package app.claim

import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

/**
 * Overwrites the stored count through the gateway.
 */
class ClaimCountUpdater @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ClaimGateway
) : Interactor<Unit, ClaimCountUpdater.Param>(interactorHandler) {

    data class Param(val count: Int)

    override suspend fun doWork(params: Param) {
        gateway.setCount(params.count)
    }
}
