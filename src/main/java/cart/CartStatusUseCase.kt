/*
 * Binds a CartGateway to an ApiRequest typed UnitValue and Any.
 */
package cart

import app.overlay.request.UnitValue
import app.request.ApiRequest
import javax.inject.Inject

class CartStatusUseCase @Inject constructor(
  val gateway: CartGateway): ApiRequest<UnitValue, Any>() {

}
