/*
 * Merchant keyword search: rejects keywords whose first word is too short, cleans quotes, and
 * wraps the gateway's results in Response.
 */
package merchant.data

import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.merchant.Merchant

class MerchantSearchInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: MerchantGateway
    ): Interactor<MerchantSearchInteractor.Response, MerchantSearchInteractor.Param>(interactorHandler) {

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun doWork(params: Param): Response {

        // Splits on single spaces only: "ab pizza" gives "ab" (length 2) and throws; " pizza"
        // gives an empty first word and throws too.
        if (params.key.split(" ").first().length < 3) {
            throw TornerelDataNotAvailableException("No merchant found for keyword ${params.key}")
        }

        // Removes double quotes and doubles single quotes, for example Joe's becomes Joe''s.
        val searchKey = params.key.replace("\"", "").replace("'", "''")

        return gateway.searchByKeyword(searchKey)
            .let { Response(it) }
    }

    data class Response(val merchants: List<Merchant>)
    data class Param(val key: String)

    companion object
}
