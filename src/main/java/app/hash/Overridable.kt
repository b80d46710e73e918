/*
 * Groups the forUpdate and mergeQuantity flags with a quantity.
 */
package app.hash

data class Overridable(
        val forUpdate : Boolean,
        val mergeQuantity : Boolean,
        val quantity : Int
)
