/*
 * Extension helpers that check a SelectedProduct's selection state and convert SelectedModifier
 * data into catalog ModifierOption objects.
 */
package app.hash

import app.catalog2.ModifierOption

object CartMapper {

    fun SelectedProduct.requiresSelection(): Boolean {
        // This is read as (no options and in cart) or Bundled source, so any Bundled product
        // returns true whatever its options.
        return !hasOptions() && isInCart || source is ProductSource.Bundled
    }

    fun SelectedProduct.selectedModifierIds(): List<Int> {
        val modifierOptions = ArrayList<Int>()
        for (modifier in selectedModifiers) {
            // Option ids are flattened in modifier order, then option order.
            modifierOptions.addAll(modifier.modifierOptions.map { it.id })
        }
        return modifierOptions
    }

    fun SelectedProduct.modifierSelectionChanged(selectedProduct: SelectedProduct) : Boolean{
        // List equality is order-sensitive, so the same options in a different order count as a
        // change.
        return this.selectedModifierIds() != selectedProduct.selectedModifierIds()
    }

    fun List<SelectedModifier>.toSelectedModifiers() : List<ModifierOption> =
            map { ModifierOption(
                    it.optionId,
                    it.modifierId,
                    it.modifierName,
                    it.optionName,
                    it.price,
                    it.sequence,
                    it.min,
                    it.max,
                    it.code,
                    it.isAvailable,
                    it.linkedProduct)
            }

}
