/*
 * Converts an option, plus its group's min and max and a sequence, into the SelectedModifier that
 * the adapter tracks.
 */
package addtocart

import app.hash.SelectedModifier

object ModifierMapper {
    fun toCartModifier(option: ModifierOptions, min: Int, max: Int, sequence: Int?) =
        SelectedModifier(option.modifierId, option.modifierName, option.optionsId, option.optionName,
            option.retailPrice, min, max, option.code, sequence, option.isAvailable, option.linkedProduct)
}
