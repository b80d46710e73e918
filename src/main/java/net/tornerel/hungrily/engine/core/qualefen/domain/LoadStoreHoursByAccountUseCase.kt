/*
 * Returns an account's store hours from the local read, downloading them first when a refresh is
 * forced or when that read fails. A forced download runs before the first read. Any exception from
 * the first read triggers a download and a second read. Exceptions from the second read, or from
 * any download, go to the caller.
 */
package net.tornerel.hungrily.engine.core.qualefen.domain

import app.merchant2.QualeFen
import app.request.RequestCallbacks
import app.storehours.GetStoreHoursByAccount
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class LoadStoreHoursByAccountUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val getStoreHoursByAccountUseCase: GetStoreHoursByAccount,
    private val downloadStoreHoursByAccountUseCase: DownloadStoreHoursByAccountUseCase
) : Interactor<LoadStoreHoursByAccountUseCase.Response,
        LoadStoreHoursByAccountUseCase.Param>(interactorHandler) {

    data class Param(
            val isForceUpdate: Boolean,
            val accountId: Int
    )

    data class Response(val storeHours: List<QualeFen>)

    override suspend fun run(params: Param): Response {
        /**
         * A failed forced download throws here, before any local read is tried.
         */
        if (params.isForceUpdate) {
            downloadStoreHoursByAccountUseCase.execute(
                DownloadStoreHoursByAccountUseCase.Param(params.accountId)
            )
        }

        return try {
            val loadStoreHoursResponse = getStoreHoursByAccountUseCase.execute(
                GetStoreHoursByAccount.Param(params.accountId)
            )
            Response(loadStoreHoursResponse.storeHours)
        } catch (e: Exception) {
            // Any exception leads here, not only missing data, so a forced update whose read then
            // fails downloads twice.
            downloadStoreHoursByAccountUseCase.execute(
                DownloadStoreHoursByAccountUseCase.Param(params.accountId)
            )

            // This second read is not guarded, so its failure reaches the caller.
            val loadStoreHoursResponse = getStoreHoursByAccountUseCase.execute(
                GetStoreHoursByAccount.Param(params.accountId)
            )

            Response(loadStoreHoursResponse.storeHours)
        }
    }
}
