/*
 * Mutable holder for a single integer id.
 */
package app.packageimage

data class CreateCateringResult(
        var id: Int
)
