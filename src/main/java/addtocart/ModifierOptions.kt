/*
 * Immutable data for one option within a modifier; ModifierItem relies on data-class equality to
 * compare options field by field.
 */
package addtocart

import app.catalog2.ModifierOption.LinkedProduct

data class ModifierOptions(
    val modifierId: Int,
    val modifierName: String,
    val optionsId: Int,
    val optionName: String,
    val code: String?,
    val retailPrice: Double,
    val isAvailable: Boolean,
    val linkedProduct: LinkedProduct?)
