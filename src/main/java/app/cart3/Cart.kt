/*
 * Holds cart line items and recomputes their summed total on every read, rounding it via
 * BigDecimal.
 */
package app.cart3

import java.math.BigDecimal
import java.math.RoundingMode

data class Cart(val items: List<CartLineItem>) {

    val total: Double
        get() {
            // An empty cart yields 0.0.
            var sum = 0.0
            items.forEach {
                sum += it.lineTotal
            }
            // Round to 5 decimals to drop floating-point noise
            return BigDecimal(sum.toString()).setScale(5, RoundingMode.HALF_EVEN).toDouble()
        }

    companion object
}
