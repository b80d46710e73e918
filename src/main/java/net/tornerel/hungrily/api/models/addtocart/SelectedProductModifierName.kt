/*
 * Function object that maps a ModifierOption to its optionName, for use as a string transform.
 */
package net.tornerel.hungrily.api.models.addtocart

import app.catalog2.ModifierOption

internal object SelectedProductModifierName : (ModifierOption) -> String {
  override fun invoke(modifierOption: ModifierOption): String {
    return modifierOption.optionName
  }
}
