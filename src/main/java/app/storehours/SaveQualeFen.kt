/*
 * Interactor that saves a store-hours entry through the gateway and returns that same object as
 * the result.
 */
package app.storehours

import app.merchant2.QualeFen
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class SaveQualeFen @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: StoreHoursGateway
) :
    Interactor<SaveQualeFen.Response, Any>(interactorHandler) {
    override suspend fun doWork(params: Any): Response {
        val param = (params as Param)
        // Ids of zero or below throw before save is called, e.g. id 0 is never written.
        if (param.qualeFen.id <= 0) {
            throw IllegalArgumentException("Can't save store hours with invalid id ${param.qualeFen.id}")
        }
        // save does not suspend, so it blocks the coroutine that runs doWork.
        gateway.save(param.qualeFen)
        // The response holds the input object, not a value read back from storage.
        return Response(param.qualeFen)
    }

    data class Param(val qualeFen: QualeFen)
    data class Response(val savedQualeFen: QualeFen)
}
