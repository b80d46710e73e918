/*
 * Adapts sticker use cases to StickerService. Each override runs one injected use case and either
 * unwraps a count or passes a claim flag. Claiming and unclaiming share one interactor and differ
 * only in isClaim. Counts come from three separate use cases, and this class keeps no state of its
 * own.
 */
package net.tornerel.hungrily.engine.services

import app.claim.ClaimCountQuery
import app.claim.ClaimCountUpdater
import app.claim.ClaimToggleInteractor
import app.overlay.request.UnitValue
import app.service.StickerService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickersCountUseCase
import net.tornerel.hungrily.engine.core.sticker.domain.LoadStickerCountUseCase

class HGStickerService @Inject constructor(
    private val fetchStickerCount: FetchStickersCountUseCase,
    private val setStickerClaimUseCase: ClaimToggleInteractor,
    private val fetchStickerShownStatusUseCase: ClaimCountQuery,
    val setStickerShownUseCase: ClaimCountUpdater,
    private val loadStickerCountUseCase: LoadStickerCountUseCase,
) : StickerService {

    override suspend fun claimSticker() {
        setStickerClaimUseCase(ClaimToggleInteractor.Param(isClaim = true))
    }

    /**
     * Reads the count through the fetch use case, while loadStickerCount below reads it through
     * the load use case.
     */
    override suspend fun fetchStickerCount(): Int {
        return fetchStickerCount(UnitValue.UNIT)
            .sticker
            .count
    }

    override suspend fun isQualifiedToClaim(): Boolean {
        // Qualifies at 12 or more stickers from the load use case: a count of 12 gives true, 11
        // gives false.
        return loadStickerCountUseCase(UnitValue.UNIT).sticker.count >= 12
    }

    override suspend fun loadShownStickers(): Int {
        return fetchStickerShownStatusUseCase(Unit).count
    }

    override suspend fun loadStickerCount(): Int {
        return loadStickerCountUseCase(UnitValue.UNIT).sticker.count
    }

    override suspend fun unclaimSticker() {
        setStickerClaimUseCase(ClaimToggleInteractor.Param(isClaim = false))
    }

}
