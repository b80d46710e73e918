package app.sticker.remote

/**
 * The customer's sticker count as the stickers endpoint reports it.
 */
data class StickersResponse(val total: Int)
