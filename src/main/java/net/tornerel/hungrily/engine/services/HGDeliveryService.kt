/*
 * Implements OrderService by handing each call to one injected use case and returning a single
 * field of that use case's result. The two calls without arguments pass UnitValue.UNIT as their
 * input. None of the methods caches anything or keeps state between calls.
 */
package net.tornerel.hungrily.engine.services

import app.delivery.DeliveryFee
import app.delivery.DeliveryTime
import app.overlay.request.UnitValue
import app.service.OrderService
import net.tornerel.hungrily.engine.core.deliveryfee.domain.FetchDeliveryFeeUseCase
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchDeliveryTimeUseCase
import net.tornerel.hungrily.engine.core.remoteconfig.domain.IsFreeForNewCustomerUseCase
import javax.inject.Inject

class HGDeliveryService @Inject constructor(
    private val fetchDeliveryFeeUseCase: FetchDeliveryFeeUseCase,
    private val fetchDeliveryTimeUseCase: FetchDeliveryTimeUseCase,
    private val isFreeForNewCustomerUseCase: IsFreeForNewCustomerUseCase
) : OrderService {

    override suspend fun getQuote(accountId: Int, amount: Double): DeliveryFee {
        val response = fetchDeliveryFeeUseCase.execute(
            FetchDeliveryFeeUseCase.Param(accountId, amount)
        )
        return response.fee
    }

    override suspend fun isFirstOrder(): Boolean {
        val result = isFreeForNewCustomerUseCase.execute(UnitValue.UNIT)
        // Returns newValue of the first-time-user feature from the fetched result, so the answer
        // is read again from the use case on every call.
        return result.firstTimeUserFeature.newValue
    }

    override suspend fun getSettings(): DeliveryTime {
        val result = fetchDeliveryTimeUseCase.execute(UnitValue.UNIT)
        val response = result.deliveryTime
        // Copies width and height from the fetched deliveryTime into a new DeliveryTime rather
        // than returning the fetched object itself.
        return DeliveryTime(response.width, response.height)
    }
}
