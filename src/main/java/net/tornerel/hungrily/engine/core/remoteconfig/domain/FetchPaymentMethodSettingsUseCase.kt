/*
 * Reads payment method settings from LocationRepository2 and returns them in a Response. When the
 * gateway throws TornerelDataNotAvailableException, a fixed UiEvent.FlagsChanged is used instead.
 * doWork ignores its parameter and delegates to run.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.domain

import app.location.repository.LocationRepository2
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.service.result.UiEvent
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchPaymentMethodSettingsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: LocationRepository2
) : Interactor<FetchPaymentMethodSettingsUseCase.Response, UnitValue?>(interactorHandler) {

    override suspend fun doWork(params: UnitValue?): Response {
        return run()
    }

    suspend fun run(): Response {
        // Any exception other than TornerelDataNotAvailableException leaves run unchanged and
        // reaches the caller.
        val paymentMethodSettings = try {
            gateway.fetchPaymentMethodSettings()
        } catch (e: TornerelDataNotAvailableException){
            // The two booleans are positional constructor arguments, so swapping them changes the
            // default.
            UiEvent.FlagsChanged(
                true,
                false
            )
        }
        return Response(paymentMethodSettings)
    }

    data class Response(val paymentMethodSettings: UiEvent.FlagsChanged)
}
