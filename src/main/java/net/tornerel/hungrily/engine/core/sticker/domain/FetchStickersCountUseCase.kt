/*
 * Always fetches sticker state from the gateway, bypassing any state already held, and wraps it in
 * a Response. The UnitValue parameter is ignored.
 */
package net.tornerel.hungrily.engine.core.sticker.domain

import app.claim.ClaimGateway
import app.request.RequestCallbacks
import app.sticker.Stickers
import app.overlay.request.UnitValue
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchStickersCountUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ClaimGateway
) : Interactor<FetchStickersCountUseCase.Response, UnitValue>(interactorHandler) {
    override suspend fun doWork(params: UnitValue): Response {
        return fetchSticker()
    }

    suspend fun fetchSticker(): Response {
        // Errors from fetchState are not caught here and reach the caller.
        return Response(gateway.fetchState())
    }

    data class Response(val sticker: Stickers)
}
