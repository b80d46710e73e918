/*
 * Defines the failures of selected-product validation. Quantity below the minimum or above the
 * maximum carries the product name; zero quantity and no changes are shared singletons with fixed
 * messages.
 */
package net.tornerel.hungrily.api.models.addtocart

import net.tornerel.androidtoolbox.exception.TornerelException

sealed class ValidateSelectedProductException(message: String): TornerelException(message) {
  data class BelowMinimumLimitException(val productName: String): ValidateSelectedProductException("Quantity is below minimum")
  data class AboveMaximumLimitException(val productName: String): ValidateSelectedProductException("Quantity is above maximum")
  object ZeroQuantityException: ValidateSelectedProductException("Invalid quantity")
  object NoChangesException: ValidateSelectedProductException("No changes")
}
