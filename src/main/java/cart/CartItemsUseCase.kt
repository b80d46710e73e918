/*
 * Reads every cart line item through CartGateway and returns either all of them or only those
 * whose status is Active, wrapped in an ItemsResponse.
 */
package cart

import app.cart3.CartLineItem
import app.request.ApiRequest
import javax.inject.Inject

class CartItemsUseCase @Inject constructor(
  private val gateway: CartGateway
) : ApiRequest<CartItemsUseCase.ItemsResponse, CartItemsUseCase.ItemFilter>() {

  sealed class ItemFilter {
    object AllItemsFilter: ItemFilter()
    object AvailableItemsFilter: ItemFilter()
  }

  data class ItemsResponse(val items: List<CartLineItem>)

  fun listItems(param: ItemFilter): ItemsResponse {
    val items = gateway.get()
    val filteredItems = when (param) {
      ItemFilter.AllItemsFilter -> items
      // Keeps only items whose status is an Active instance; any other status is dropped.
      ItemFilter.AvailableItemsFilter -> items.filter { it.status is CartLineItem.Status.Active }
    }
    return ItemsResponse(filteredItems)
  }
}
