package app.dispatch2

import app.delivery.DeliveryFee
import app.delivery.DeliveryFeeRequest

interface Dispatcher {
    /**
     * Suspends. The fee is nullable, so callers must handle a null result.
     */
    suspend fun dispatch(requestInfo: DeliveryFeeRequest): DeliveryFee?
}
