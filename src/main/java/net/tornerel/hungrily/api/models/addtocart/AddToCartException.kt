/*
 * Defines the failures reported when adding a product to the cart: out of stock, not available, or
 * restaurant closed. Each carries a fixed message and the SelectedProduct involved.
 */
package net.tornerel.hungrily.api.models.addtocart

import net.tornerel.androidtoolbox.exception.TornerelException
import app.hash.SelectedProduct

sealed class AddToCartException(
  message: String,
  val selectedProduct: SelectedProduct) : TornerelException(message) {

  class OutOfStock(selectedProduct: SelectedProduct) : AddToCartException(
      "Out of Stock", selectedProduct)

  class NotAvailable(selectedProduct: SelectedProduct) : AddToCartException(
      "Not Available", selectedProduct
  )
  class RestaurantIsClosed(selectedProduct: SelectedProduct): AddToCartException(
      "Restaurant is closed", selectedProduct
  )

  companion object
}
