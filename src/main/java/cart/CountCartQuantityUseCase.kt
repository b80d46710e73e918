/*
 * Totals the quantities of the cart line items for one product id, fetched through
 * CartGateway.getItems.
 */
package cart

import app.request.ApiRequest
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

class CountCartQuantityUseCase @Inject constructor(
    private val gateway: CartGateway
) : ApiRequest<CountCartQuantityUseCase.QuantityResponse, CountCartQuantityUseCase.ProductParam>() {

  data class ProductParam(val productId: Int)

  data class QuantityResponse(val quantity: Int)

  fun sumQuantity(param: ProductParam): QuantityResponse {

    val quantity = try {
      val items = gateway.getItems(param.productId)

      // Starts the sum at 0 and adds each item's quantity, so items of 2 and 3 give 5, and an
      // empty list gives 0.
      items.fold(0) { acc, x -> acc.plus(x.quantity) }
    } catch (e: TornerelDataNotAvailableException) {
      0
    }
    return QuantityResponse(quantity)
  }

  companion object CountUseCaseFactory
}
