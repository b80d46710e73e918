/*
 * Asks for the active order count and the sticker count at the same time, and returns only after
 * both requests have finished. The interactor entry point doWork just delegates to run, so both
 * paths behave the same.
 */
package net.tornerel.hungrily.engine.core.cache

import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.order.domain.FetchOrderCountUseCase
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickersCountUseCase
import app.request.RequestCallbacks

class AttemptToCacheUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchOrderCountUseCase: FetchOrderCountUseCase,
    private val fetchStickersCountUseCase: FetchStickersCountUseCase
) : Interactor<Unit, Unit>(interactorHandler) {
    override suspend fun doWork(params: Unit): Unit {
        return run()
    }

    // Fetches the order count and the sticker count in parallel and waits for both.
    suspend fun run() {
        // coroutineScope keeps run suspended until both child jobs end; if either request throws,
        // the other is cancelled and the error leaves run.
        coroutineScope {
            val countForOrder = async {
                fetchOrderCountUseCase.invoke(FetchOrderCountUseCase.CountFilter.ActiveFilter)
            }
            val countForSticker = async {
                fetchStickersCountUseCase.invoke(app.overlay.request.UnitValue.UNIT)
            }
            countForOrder.await()
            countForSticker.await()
        }
    }
}
