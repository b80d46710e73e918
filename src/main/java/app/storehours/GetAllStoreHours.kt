/*
 * Interactor that takes no input and returns the gateway's get() list wrapped in a Response,
 * letting a TornerelDataNotAvailableException pass through.
 */
package app.storehours

import app.merchant2.QualeFen
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class GetAllStoreHours @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: StoreHoursGateway
) :
    Interactor<GetAllStoreHours.Response, Any>(interactorHandler) {

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun doWork(params: Any): Response {
        // The cast fails with ClassCastException for anything other than Unit, so callers must
        // pass Unit.
        params as Unit
        val result = gateway.get()
        return Response(result)
    }

    data class Response(val storeHours: List<QualeFen>)
}
