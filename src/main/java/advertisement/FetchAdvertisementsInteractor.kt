/*
 * Runs the food-delivery home advertisement fetch as a suspending Interactor job and returns a
 * Response holding one Advertisement.
 */
package advertisement

import app.advertisement.Advertisement
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.advertisement.FetchFoodDeliveryCarouselsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchMustTryUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchPromosUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchSponsoredUseCase
import net.tornerel.hungrily.engine.core.advertisement.fetchFoodDeliveryHome

/**
 * The four use cases are kept as public vals and are never used by name in this class;
 * interactorHandler goes only to the Interactor base.
 */
class FetchAdvertisementsInteractor @Inject constructor(
        interactorHandler: RequestCallbacks,
        val fetchFoodDeliveryCarouselsUseCase: FetchFoodDeliveryCarouselsUseCase,
        val fetchMustTryUseCase: FetchMustTryUseCase,
        val fetchPromosUseCase: FetchPromosUseCase,
        val fetchSponsoredUseCase: FetchSponsoredUseCase
) : Interactor<FetchAdvertisementsInteractor.Response, Unit>(interactorHandler) {

    /**
     * The four sections are fetched together (fetchFoodDeliveryHome); a section with no ads is
     * left empty.
     */
    override suspend fun doWork(params: Unit): Response = fetchFoodDeliveryHome()

    /**
     * Result type named in the Interactor's first type argument; it holds exactly one
     * Advertisement.
     */
    data class Response(val advertisement: Advertisement)
}
