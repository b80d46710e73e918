/*
 * Binds a CartGateway to an ApiRequest whose parameter is an ItemSelection, which allows only two
 * choices: select all items or none.
 */
package cart

import app.overlay.request.UnitValue
import app.request.ApiRequest
import javax.inject.Inject

class SelectionUseCase @Inject constructor(
  val gateway: CartGateway
) : ApiRequest<UnitValue, SelectionUseCase.ItemSelection>() {

  sealed class ItemSelection {
    object SelectAllItems : ItemSelection()
    object SelectNoItems : ItemSelection()
  }

}
