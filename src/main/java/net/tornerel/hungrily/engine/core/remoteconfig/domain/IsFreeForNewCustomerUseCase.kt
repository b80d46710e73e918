/*
 * Returns the gateway's isFreeForNewCustomer result, a UiEvent.NotificationsToggled, wrapped
 * unchanged in a Response. doWork ignores its parameter and delegates to run.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.domain

import app.location.repository.LocationRepository2
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.service.result.UiEvent
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class IsFreeForNewCustomerUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: LocationRepository2
) : Interactor<IsFreeForNewCustomerUseCase.Response, UnitValue?>(interactorHandler) {

    override suspend fun doWork(params: UnitValue?): Response {
        return run()
    }

    suspend fun run(): Response {
        // No exception is caught, so a failed lookup reaches the caller with no default value.
        val firstTimeUserFeature = gateway.isFreeForNewCustomer()
        return Response(firstTimeUserFeature)
    }

    data class Response(val firstTimeUserFeature: UiEvent.NotificationsToggled)
}
