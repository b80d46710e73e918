/*
 * Suspend extension that empties the cart first and then starts the reorder.
 */
package net.tornerel.module.feature.transactionhistory.details

internal suspend fun TransactionHistoryDetailsPresenter.runOverrideCart() {
    cartService.clearItems()
    doReorderItems()
}
