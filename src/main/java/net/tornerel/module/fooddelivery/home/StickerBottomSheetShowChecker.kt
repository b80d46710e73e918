/*
 * Decides whether and how a sticker bottom sheet should appear, returning one of four CheckResult
 * cases. invoke checks the session first, then the free-delivery case, then whether the profile is
 * active, then whether the loaded sticker count can be shown. Only on the ShowSticker path does it
 * record the sticker as shown, which needs stickerService to be an HGStickerService.
 */
package net.tornerel.module.fooddelivery.home

import app.cart.events.ProfileService
import app.service.OrderService2 as OrderService
import app.service.BooleanFlagStore as SessionService
import app.service.StickerService
import app.claim.ClaimCountUpdater
import net.tornerel.hungrily.engine.services.HGStickerService

class StickerBottomSheetShowChecker(
    val sessionService: SessionService,
    val profileService: ProfileService,
    val stickerService: StickerService,
    val orderService: OrderService,
    val orderCheckEnabled: Boolean
) {

    sealed class CheckResult {
        object FreeDelivery : CheckResult()
        object Skipped : CheckResult()
        object NotShown : CheckResult()
        class ShowSticker(val stickerId: Int) : CheckResult()
    }


    suspend operator fun invoke(): CheckResult {
        if (!sessionService.isValid())
            return if (orderCheckEnabled) CheckResult.Skipped else CheckResult.NotShown


        if (isCanShowFreeDelivery())
            return CheckResult.FreeDelivery

        // The profile is loaded again because isCanShowFreeDelivery returns false both for an
        // inactive profile and for disabled order checks.
        val profile = profileService.loadProfile()
        if (!profile.isActive)
            return CheckResult.NotShown

        val stickerId = stickerService.loadStickerCount()
        // With count 6 and 3 already shown, the sticker is recorded and shown; with count 4 it is
        // not.
        if (!isCanShowDefault(stickerId))
            return CheckResult.NotShown

        (stickerService as HGStickerService).setStickerShownUseCase.execute(ClaimCountUpdater.Param(stickerId))
        return CheckResult.ShowSticker(stickerId)
    }

    /**
     * A count at or below the number already shown means nothing new, e.g. count 3 with 3 shown
     * returns false.
     */
    private suspend fun isCanShowDefault(count: Int): Boolean {
        val shownStickers = stickerService.loadShownStickers()
        if (shownStickers >= count)
            return false

        // Counts 4, 5, 7, 8 and 10 never show the default sticker
        return count != 4 && count != 5 &&
                count != 7 && count != 8 &&
                count != 10
    }

    private suspend fun isCanShowFreeDelivery(): Boolean {
        val profile = profileService.loadProfile()
        if (!profile.isActive || !orderCheckEnabled)
            return false

        // Only users with no orders qualify: a count of 0 gives true, and 1 gives false.
        return orderService.fetchOrderCount() == 0
    }

    companion object
}
