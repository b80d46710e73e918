/*
 * Interactor that validates an account id and returns that account's store-hours list from the
 * gateway.
 */
package app.storehours

import app.merchant2.QualeFen
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class GetStoreHoursByAccount @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: StoreHoursGateway
) :
    Interactor<GetStoreHoursByAccount.Response, Any>(interactorHandler) {
    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun doWork(params: Any): Response {
        // Any params object other than Param throws ClassCastException.
        val param = (params as Param)
        // Zero and negative ids are rejected before the gateway is reached, e.g. accountId 0
        // throws with the message "Account id 0 is invalid".
        if (param.accountId <= 0) {
            throw IllegalArgumentException("Account id ${param.accountId} is invalid")
        }

        // TornerelDataNotAvailableException from the gateway propagates unchanged.
        val result = gateway.getStoreHoursByAccount(param.accountId)
        return Response(result)
    }

    data class Param(val accountId: Int)
    data class Response(val storeHours: List<QualeFen>)
}
