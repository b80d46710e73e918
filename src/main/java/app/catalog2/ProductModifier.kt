/*
 * Modifier group with requirement limits; its option list is a var and may be replaced later.
 */
package app.catalog2

data class ProductModifier(
    val id: Int,
    val name: String,
    val requirementText: String,
    val minRequirement: Int,
    val maxRequirement: Int,
    val description: String?,
    val sequence: Int?,
    var modifierOptions: List<ModifierOption>
)
