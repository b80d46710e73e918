/*
 * Runs as an Interactor with Unit as its parameter type. doWork wraps the gateway's getCount
 * result in a Response data class that holds that single number.
 */
package app.claim

import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

/**
 * Reads the current count from the gateway.
 */
class ClaimCountQuery @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ClaimGateway
) : Interactor<ClaimCountQuery.Response, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit): Response {
        return Response(gateway.getCount())
    }

    data class Response(val count: Int)
}
