/*
 * Sticker calls: claim and unclaim return nothing, the qualification check returns a Boolean, and
 * the other three return an Int.
 */
package app.service

interface StickerService {
    suspend fun claimSticker()

    suspend fun fetchStickerCount(): Int

    suspend fun isQualifiedToClaim(): Boolean

    suspend fun loadShownStickers(): Int

    suspend fun loadStickerCount(): Int

    suspend fun unclaimSticker()
}
