/*
 * Reads the pending-orders overlay settings from LocationRepository2 and returns them unchanged in
 * a Response. Unlike the minimum-version and payment readers, it has no default value for
 * TornerelDataNotAvailableException. doWork ignores its parameter and delegates to run.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.domain

import app.location.repository.LocationRepository2
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.service.result.UiEvent
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchPendingOrdersOverlaySettings @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: LocationRepository2
) : Interactor<FetchPendingOrdersOverlaySettings.Response, UnitValue?>(interactorHandler) {

    override suspend fun doWork(params: UnitValue?): Response {
        return run()
    }

    suspend fun run(): Response {
        // Nothing is caught here, so a failing fetch reaches whoever called run or doWork.
        val pendingOrdersOverlaySettings = gateway.fetchPendingOrdersOverlaySettings()

        return Response(pendingOrdersOverlaySettings)
    }

    data class Response(val pendingOrdersOverlaySettings: UiEvent.VisibilityChanged)
}
