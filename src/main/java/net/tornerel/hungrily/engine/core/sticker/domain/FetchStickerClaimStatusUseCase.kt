/*
 * Reports whether a sticker claim is in progress and clears a stale claim flag. When the gateway
 * reports a claim, it fetches the current state. A count of 12 or more returns true. A lower count
 * unsets the flag and returns false. Without a claim it returns false without fetching.
 */
package net.tornerel.hungrily.engine.core.sticker.domain

import app.claim.ClaimGateway
import app.request.RequestCallbacks
import app.overlay.request.UnitValue
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchStickerClaimStatusUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ClaimGateway
) : Interactor<FetchStickerClaimStatusUseCase.Response, UnitValue>(interactorHandler) {
    override suspend fun doWork(params: UnitValue): Response {
        return fetchClaimStatus()
    }

    suspend fun fetchClaimStatus(): Response {
        if (gateway.isClaimed()) {
            val state = gateway.fetchState()
            // Example: a count of 11 falls through, unmarks the claim and returns false.
            if (state.count >= 12) {
                return Response(true)
            }
            gateway.unmarkClaimed()
        }
        return Response(false)
    }

    data class Response(
        val isClaiming: Boolean
    )
}
