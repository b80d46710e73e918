/*
 * Reads the minimum app version from LocationRepository2 and returns it in a Response. When the
 * gateway throws TornerelDataNotAvailableException, a fixed default is returned instead. doWork
 * ignores its parameter and delegates to run, which holds all the logic.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.domain

import app.location.repository.LocationRepository2
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.service.result.UiEvent
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchMinimumAppVersionUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: LocationRepository2
) : Interactor<FetchMinimumAppVersionUseCase.Response, UnitValue?>(interactorHandler) {

    override suspend fun doWork(params: UnitValue?): Response {
        return run()
    }

    suspend fun run(): Response {
        // Only TornerelDataNotAvailableException falls back to a default. Any other exception from
        // fetchConfig still reaches the caller.
        val minimumAppVersion = try {
            gateway.fetchMinimumAppVersion()
        } catch (e: TornerelDataNotAvailableException) {
            // A new VersionChecked is built from the literal and used in place of the gateway's
            // value, so callers cannot tell this default from a fetched result.
            UiEvent.VersionChecked("2.0.0") //Default value
        }
        return Response(minimumAppVersion)
    }

    data class Response(val minimumAppVersion: UiEvent.VersionChecked)
}
