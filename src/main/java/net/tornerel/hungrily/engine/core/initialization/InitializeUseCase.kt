/*
 * Runs the start-up loading for a signed-in session as an Interactor job, where doWork simply
 * delegates to run. run reads the session state and picks how much to load. A pending session with
 * a complete profile fetches addresses, then updates the service-area token, then caches and
 * updates the cart concurrently. Any other signed-in path only updates the cart. Each step is
 * awaited in turn, so a thrown exception skips the steps after it.
 */
package net.tornerel.hungrily.engine.core.initialization

import app.request.RequestCallbacks
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressesUseCase
import net.tornerel.hungrily.engine.core.cache.AttemptToCacheUseCase
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase
import net.tornerel.hungrily.engine.core.profile.domain.FetchCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.servicearea.UpdateServiceAreaTokenUseCase
import app.session3.SessionState
import session2.GetSessionInteractor

class InitializeUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val getHungrilySessionUseCase: GetSessionInteractor,
    val fetchProfileUseCase: FetchCustomerProfileUseCase,
    val fetchAddressesUseCase: FetchAddressesUseCase,
    val updateCartLineItemsUseCase: UpdateCartLineItemsUseCase,
    val updateServiceAreaTokenUseCase: UpdateServiceAreaTokenUseCase,
    val attemptToCacheUseCase: AttemptToCacheUseCase,
) : Interactor<Unit, Unit>(interactorHandler) {
    override suspend fun doWork(params: Unit) {
        return run()
    }

    suspend fun run() {
        val session = getHungrilySessionUseCase.execute(Unit).session

        // Callers must check sign-in first, because a SignedOut session fails with
        // IllegalStateException before anything is fetched.
        if (session is SessionState.SignedOut) {
            throw IllegalStateException("Do not call this use case for no valid session")
        }

        if (session is SessionState.SignedIn.Pending) {
            // The profile is fetched only for a pending session, and its completeness decides
            // which path runs.
            val response = fetchProfileUseCase(app.overlay.request.UnitValue.UNIT)

            // If session is pending and profile is incomplete, then don't fetch addresses.
            if (response.profile.isComplete()) {
                updateAddresses()
            } else {
                updateCart()
                return
            }
        } else {
            // Any session that is neither SignedOut nor SignedIn.Pending takes this branch.
            updateCart()
            return
        }

        // This runs after the address fetch and before the parallel step, so caching and the cart
        // update start only once it returns.
        updateServiceAreaTokenUseCase(Unit)

        doParallelRequest()
    }

    private suspend fun doParallelRequest() {
        // Do in parallel.
        coroutineScope {
            val cache = async { attemptToCacheUseCase(Unit) }

            val cart = async { updateCart() }

            cache.await()
            cart.await()
        }
    }

    private suspend fun updateAddresses() {
        try {
            fetchAddressesUseCase(app.overlay.request.UnitValue.UNIT)
        } catch (e: TornerelException) {
            // Missing address data is tolerated. Any other TornerelException propagates and stops the
            // service-area, cache and cart steps.
            if (e !is TornerelDataNotAvailableException) throw e
        }
    }

    /**
     * Every path that does not throw ends with this call.
     */
    private suspend fun updateCart() {
        updateCartLineItemsUseCase(Unit)
    }
}
