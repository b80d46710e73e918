/*
 * Suspending contract that loads a branch's store-hours entries, taking a forceUpdate flag.
 */
package app.merchant2

interface QualeFenSource {
    suspend fun loadStoreHours(forceUpdate: Boolean, branchId: Int): List<QualeFen>
}
