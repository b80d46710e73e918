/*
 * Reads the delivery time from the injected LocationRepository2 and wraps the returned
 * UiEvent.DimensionsChanged in a Response. There is no fallback, so any exception from the gateway
 * reaches the caller.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.domain

import app.location.repository.LocationRepository2
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.service.result.UiEvent
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchDeliveryTimeUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: LocationRepository2
) : Interactor<FetchDeliveryTimeUseCase.Response, UnitValue?>(interactorHandler) {

    /**
     * Ignores params and only delegates to run, so both entry points give the same result.
     */
    override suspend fun doWork(params: UnitValue?): Response {
        return run()
    }

    suspend fun run(): Response {
        return Response(gateway.fetchDeliveryTime())
    }

    data class Response(val deliveryTime: UiEvent.DimensionsChanged)
}
