package net.tornerel.hungrily.engine.core.sticker.domain

import app.claim.ClaimGateway
import app.request.RequestCallbacks
import app.sticker.Stickers
import app.overlay.request.UnitValue
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.interactor.Interactor

class LoadStickerCountUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ClaimGateway
) : Interactor<LoadStickerCountUseCase.Response, UnitValue>(interactorHandler) {
    override suspend fun doWork(params: UnitValue): Response {
        return loadSticker()
    }

    suspend fun loadSticker(): Response {
        // A state already held by getState is preferred. Only a TornerelException falls back to
        // fetchState, and errors from that fetch propagate.
        val sticker = try {
            gateway.getState()
        } catch (e: TornerelException) {
            gateway.fetchState()
        }

        return Response(sticker)
    }

    data class Response(val sticker: Stickers)
}
