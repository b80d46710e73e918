/*
 * Runs the store-hours use case once per loadStoreHours call and returns only its storeHours list.
 */
package net.tornerel.hungrily.engine.core.merchant.data

import app.merchant2.QualeFen
import app.merchant2.QualeFenSource
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase

/**
 * Adapts LoadStoreHoursByAccountUseCase to QualeFenSource.
 */
class QualeFenHandlerImplementation @Inject constructor(
    private val loadStoreHoursByAccountUseCase: LoadStoreHoursByAccountUseCase
) : QualeFenSource {
    override suspend fun loadStoreHours(
        refresh: Boolean,
        accountId: Int
    ): List<QualeFen> = with(loadStoreHoursByAccountUseCase) {
        // The refresh flag is passed on as isForceUpdate.
        execute(LoadStoreHoursByAccountUseCase.Param(
            isForceUpdate = refresh, accountId = accountId
        )).storeHours
    }
}
