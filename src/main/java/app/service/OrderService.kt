/*
 * Declares suspending order lookups: a DeliveryFee quote for a branch and minimum amount, a
 * first-order check and DeliveryTime settings.
 */
package app.service

import app.delivery.DeliveryFee
import app.delivery.DeliveryTime

interface OrderService {

    suspend fun getQuote(
        branchId: Int,
        minimumOrderAmount: Double,
    ): DeliveryFee

    suspend fun isFirstOrder(): Boolean

    suspend fun getSettings(): DeliveryTime
}
