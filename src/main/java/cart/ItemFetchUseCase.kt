/*
 * Fetches one cart line item by id from CartGateway and wraps it in an ItemResponse.
 */
package cart

import app.cart3.CartLineItem
import app.request.ApiRequest
import javax.inject.Inject

class ItemFetchUseCase @Inject constructor(
  private val gateway: CartGateway
) : ApiRequest<ItemFetchUseCase.ItemResponse, ItemFetchUseCase.ItemParam>() {
  data class ItemParam(val id: Int)
  data class ItemResponse(val item: CartLineItem)

  fun fetchItem(param: ItemParam): ItemResponse {
    /**
     * Calls the get overload that takes an id, not the one that returns the list.
     */
    return ItemResponse(gateway.get(param.id))
  }
}
