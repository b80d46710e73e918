package app.dispatch2

import app.delivery.DeliveryFee
import app.delivery.DeliveryFeeRequest

interface Dispatcher {
    /**
     * Suspends until the backend answers with the fee.
     */
    suspend fun dispatch(requestInfo: DeliveryFeeRequest): DeliveryFee
}
