package advertisement

import app.advertisement.Advertisement
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.advertisement.FetchFoodDeliveryCarouselsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchMustTryUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchPromosUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchSponsoredUseCase
import viewutil.runSuspendScopeUndispatched

class FetchAdvertisementsInteractor @Inject constructor(
        interactorHandler: RequestCallbacks,
        private val fetchFoodDeliveryCarouselsUseCase: FetchFoodDeliveryCarouselsUseCase,
        private val fetchMustTryUseCase: FetchMustTryUseCase,
        private val fetchPromosUseCase: FetchPromosUseCase,
        private val fetchSponsoredUseCase: FetchSponsoredUseCase
) : Interactor(interactorHandler) {

    /**
     * params must be UnitValue, or the cast throws ClassCastException.
     */
    override suspend fun doWork(params: Any?): Any? {
        params as UnitValue
        // Gathers every home-screen advertisement section into one response
        return runSuspendScopeUndispatched {
            // The four fetches run one after another in this order, not concurrently. An exception
            // from any of them ends the call with no partial Response.
            return@runSuspendScopeUndispatched Response(
                    Advertisement(
                            fetchFoodDeliveryCarouselsUseCase.doWork(UnitValue),
                            fetchMustTryUseCase.doWork(UnitValue),
                            fetchPromosUseCase.doWork(UnitValue),
                            fetchSponsoredUseCase.doWork(UnitValue)
                    )
            )
        }
    }

    /**
     * Response wraps all four sections so that callers receive them together.
     */
    data class Response(val advertisement: Advertisement)
}
