/*
 * Function object that joins a modifier's option names with joinToString's default ", " separator,
 * e.g. "Small, Extra cheese".
 */
package net.tornerel.hungrily.api.models.addtocart

import app.catalog2.ProductModifier

internal object SelectedProductOptionNames : (ProductModifier) -> String {
  override fun invoke(option: ProductModifier): String {
    return option.modifierOptions.joinToString(
      transform = SelectedProductModifierName
    )
  }
}
