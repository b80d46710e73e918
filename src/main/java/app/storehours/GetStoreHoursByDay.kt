/*
 * Interactor that returns one store-hours entry for a given day of an account's branch, checking
 * account id, branch id and day in that order before calling the gateway.
 */
package app.storehours

import app.merchant2.QualeFen
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class GetStoreHoursByDay @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: StoreHoursGateway
) :
    Interactor<GetStoreHoursByDay.Response, Any>(interactorHandler) {
    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun doWork(params: Any): Response {
        val param = (params as Param)

        // Checks run in sequence, so Param("mon", 0, 0) reports only the account id error.
        if (param.accountId <= 0) {
            throw IllegalArgumentException("Account id ${param.accountId} is invalid")
        }

        if (param.branchId <= 0) {
            throw IllegalArgumentException("Branch id ${param.branchId} is invalid")
        }

        // Only an empty string is rejected; a blank day such as a single space still goes to the
        // gateway.
        if (param.day.isEmpty()) {
            throw IllegalArgumentException("day '${param.day}' is invalid")
        }

        // TornerelDataNotAvailableException from the gateway propagates unchanged.
        val result = gateway.getStoreHoursByDay(param.accountId, param.branchId, param.day)
        return Response(result)
    }

    /**
     * Param lists day first, whereas the gateway call takes the two ids first.
     */
    data class Param(val day: String, val accountId: Int, val branchId: Int)
    data class Response(val storeHours: QualeFen)
}
