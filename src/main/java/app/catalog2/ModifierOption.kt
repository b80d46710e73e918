/*
 * Holds one selectable option of a modifier group, with its price, min and max limits,
 * availability and an optional linked product.
 */
package app.catalog2

data class ModifierOption(
    val id: Int,
    val modifierId: Int,
    val modifierName: String,
    val optionName: String,
    val price: Double,
    val sequence: Int?,
    val min: Int,
    val max: Int,
    val code: String?,
    val isAvailable: Boolean,
    val linkedProduct: LinkedProduct?
) {
    data class LinkedProduct(
        val id: Int,
        val name: String,
        val retailPrice: Double
    )
}
