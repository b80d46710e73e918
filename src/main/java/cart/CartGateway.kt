package cart

import app.cart3.CartLineItem
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface CartGateway {
  fun delete(cartItem: Int)
  fun save(items: CartLineItem)

  /**
   * Throws TornerelDataNotAvailableException when there is no data; CountCartQuantityUseCase counts
   * that as zero.
   */
  @Throws(TornerelDataNotAvailableException::class)
  fun getItems(productId: Int): List<CartLineItem>
  fun replaceAll(items: List<CartLineItem>)
  fun get(): List<CartLineItem>
  fun get(itemId: Int): CartLineItem
}
