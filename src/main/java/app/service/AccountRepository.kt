/*
 * Declares suspending operations on account items and coupons, each answered with UnitValue, plus
 * two reads that return lists of id strings.
 */
package app.service

import app.overlay.request.UnitValue

interface AccountRepository {

    suspend fun updateQuantity(itemId: Int, quantity: String): UnitValue

    suspend fun removeItem(itemId: Int, clientItemId: String): UnitValue

    suspend fun applyCoupon(code: String): UnitValue

    suspend fun removeCoupon(code: String): UnitValue

    suspend fun getSavedIds(result: Int): List<String>

    suspend fun getAllIds(): List<String>
}
