/*
 * Declares the claim storage contract: a suspending fetch and a blocking read of Stickers, a
 * get/set pair for the count, and a claimed flag that can be queried, set and cleared.
 */
package app.claim

import app.sticker.Stickers
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface ClaimGateway {
    suspend fun fetchState(): Stickers

    /**
     * Non-suspending read; callers must handle the declared TornerelDataNotAvailableException.
     */
    @Throws(TornerelDataNotAvailableException::class)
    fun getState(): Stickers

    fun setCount(count: Int)
    fun getCount(): Int
    fun isClaimed(): Boolean

    fun markClaimed()
    fun unmarkClaimed()
}
