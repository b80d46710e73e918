package app.factory

import app.catalog2.Product

/**
 * Checks max/min quantity constraints on products.
 */
object QuantityLimits {

    /**
     * Checks if a product has a maximum quantity limit.
     * @param product The product to check
     * @return true if max is defined and greater than 0, false otherwise
     */
    fun hasMaxQuantity(product: Product): Boolean {
        val max = product.max
        // A zero or negative max counts as no limit, the same as null.
        val hasMax = max != null && max > 0
        return hasMax
    }

    /**
     * Checks if a product has a minimum quantity requirement.
     * @param product The product to check
     * @return true if min is defined and greater than 0, false otherwise
     */
    fun hasMinQuantity(product: Product): Boolean {
        val min = product.min
        // A min of zero or below counts as no requirement.
        val hasMin = min != null && min > 0
        return hasMin
    }

    /**
     * Checks whether a given quantity falls within the product's min and max limits (inclusive).
     * The product's min must be set; its max must be set when the quantity reaches min.
     * @param product The product to check against
     * @param quantity The quantity to validate
     * @return true if quantity is greater or equal to min and less than or equal to max, false otherwise
     */
    fun isQuantityInRange(product: Product, quantity: Int): Boolean {
        // Throws if min is null. ProductMapper defaults a missing min to 1, so products it builds
        // pass this assertion.
        val min = product.min!!
        // && short-circuits, so max is read only when quantity >= min, and a null max then throws.
        // Example: min 1, max 5 gives true for 5 and false for 0, without reading max.
        val isInRange = quantity >= min && quantity <= product.max!!
        return isInRange
    }

    /**
     * Limits a quantity to not exceed the maximum.
     * @param requestedQty The desired quantity
     * @param maxLimit The maximum allowed quantity
     * @return A valid quantity that is at most maxLimit (if requestedQty exceeds it, returns maxLimit)
     */
    fun clampToMax(requestedQty: Int, maxLimit: Int): Int {
        // Example: requested 8 with max 5 gives 5, and requested 3 gives 3.
        val clamped = if (requestedQty > maxLimit) maxLimit else requestedQty
        return clamped
    }

    /**
     * Ensures a quantity meets a minimum requirement.
     * @param requestedQty The desired quantity
     * @param minLimit The minimum allowed quantity
     * @return A valid quantity that is at least minLimit (if requestedQty is below it, returns minLimit)
     */
    fun clampToMin(requestedQty: Int, minLimit: Int): Int {
        // Example: requested 0 with min 1 gives 1.
        val clamped = if (requestedQty < minLimit) minLimit else requestedQty
        return clamped
    }
}
