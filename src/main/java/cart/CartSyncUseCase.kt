/*
 * Binds a CartGateway to an ApiRequest typed UnitValue and Any, and names its companion
 * SyncFactory.
 */
package cart

import app.overlay.request.UnitValue
import app.request.ApiRequest
import javax.inject.Inject

class CartSyncUseCase @Inject constructor(val gateway: CartGateway)
  : ApiRequest<UnitValue, Any>() {
  companion object SyncFactory
}
