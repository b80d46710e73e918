/*
 * Downloads an account's active store hours page by page through the gateway and saves them
 * through the save use case, after first deleting the account's entries through the gateway.
 * download reads the currently stored hours, deletes, then fetches pages until one comes back
 * short, merging entries by id. If a fetch fails with anything other than
 * TornerelDataNotAvailableException, it saves the earlier snapshot again and rethrows. run checks
 * the id, calls download, and returns what download left in the shared accumulator field, clearing
 * it afterwards.
 */
package net.tornerel.hungrily.engine.core.qualefen.domain

import app.merchant2.QualeFen
import app.request.RequestCallbacks
import app.storehours.GetAllStoreHours
import app.storehours.SaveQualeFen
import app.storehours.StoreHoursGateway
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

/**
 * A page whose size differs from this is treated as the last one.
 */
private const val PAGE_SIZE = 20

class DownloadStoreHoursByAccountUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val saveQualeFenUseCase: SaveQualeFen,
    private val getStoreHoursUseCase: GetAllStoreHours,
    private val gateway: StoreHoursGateway
) : Interactor<DownloadStoreHoursByAccountUseCase.Response,
        DownloadStoreHoursByAccountUseCase.Param>(interactorHandler) {

    data class Param(val accountId: Int)

    data class Response(val storeHours: List<QualeFen>)

    /**
     * Instance state filled by download and read by run, so it is shared across calls on the same
     * object.
     */
    private val accumulator = HashMap<Int, QualeFen>()

    suspend fun download(accountId: Int) {
        /**
         * The snapshot is taken before the delete so it can be put back; if reading fails it is
         * empty and nothing is restored later.
         */
        val currentStoreHours = try {
            val response = getStoreHoursUseCase.execute(Unit)
            response.storeHours
        } catch (e: Exception) {
            mutableListOf()
        }

        gateway.delete(accountId)

        var pageNumber = 0
        val accumulatedStoreHours = HashMap<Int, QualeFen>()

        while (true) {
            // Pages are requested from 1 upward.
            val pageNo = pageNumber + 1

            val requestParameters = RequestParameterHelper().apply {
                addFilter("active")
                addQuery("account_id", "$accountId")
                queries["page"] = "$pageNo"
            }

            // TornerelDataNotAvailableException is treated as an empty page, which ends the loop
            // and saves what earlier pages gathered.
            val responseStoreHours: List<QualeFen> = try {
                gateway.fetchRemote(requestParameters.queries)
            } catch (e: Exception) {
                when (e) {
                    is TornerelDataNotAvailableException -> mutableListOf()
                    else -> {
                        // Put back the previously stored hours, they were deleted above
                        saveStoreHours(currentStoreHours)
                        throw e
                    }
                }
            }
            pageNumber = pageNo

            responseStoreHours.forEach {
                accumulatedStoreHours[it.id] = it
            }

            // A page that is not full is the last one
            if (responseStoreHours.isEmpty() || responseStoreHours.size != PAGE_SIZE) {
                accumulatedStoreHours.values.forEach {
                    accumulator[it.id] = it
                }
                // Saving happens only once, at the end, so an id seen on several pages is stored
                // once, with the version from its last page.
                saveStoreHours(accumulatedStoreHours.values.toList())
                break
            }
        }
    }

    override suspend fun run(params: Param): Response {
        if (params.accountId <= 0) {
            throw IllegalArgumentException("Account id ${params.accountId} is invalid")
        }
        download(params.accountId)
        // An empty result becomes an exception rather than an empty Response.
        val storeHours = accumulator.values.toList().takeIf { accumulator.values.isNotEmpty() }
            ?: throw TornerelDataNotAvailableException("No Store Hours Found")
        val response = Response(storeHours)
        accumulator.clear()
        return response
    }

    /**
     * Items are saved one by one; if one save throws, the items before it stay saved.
     */
    suspend fun saveStoreHours(storeHours: List<QualeFen>) {
        storeHours.forEach {
            saveQualeFenUseCase.execute(SaveQualeFen.Param(it))
        }
    }
}
