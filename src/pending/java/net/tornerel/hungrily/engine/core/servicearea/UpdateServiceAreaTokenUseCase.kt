package net.tornerel.hungrily.engine.core.servicearea

import app.request.RequestCallbacks
import session2.GetSessionInteractor
import app.session3.SessionState
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.address.domain.LoadAddressesUseCase
import net.tornerel.hungrily.engine.core.authentication.domain.ReissueAuthenticatedTokenUseCase

class UpdateServiceAreaTokenUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val getDefaultAddressUseCase: GetDefaultAddressUseCase,
    private val loadAddressesUseCase: LoadAddressesUseCase,
    private val reissueAuthenticatedTokenUseCase: ReissueAuthenticatedTokenUseCase,
    private val getHungrilySessionUseCase: GetSessionInteractor
): Interactor<Unit, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit): Unit {
        return refreshServiceAreaToken()
    }

    suspend fun refreshServiceAreaToken(): Unit {

        // update service area token
        val userState = getHungrilySessionUseCase.execute(Unit).session
        // Only unconfirmed sessions can reissue a token; confirmed sessions return with nothing
        // changed, and signed-out sessions are rejected.
        return when (userState) {
            is SessionState.SignedOut -> {
                throw IllegalStateException("This should only be called for guest and auth user")
            }
            is SessionState.SignedIn.Confirmed -> {
                Unit
            }
            is SessionState.SignedIn.Pending -> {
                // If loading addresses reports no data, the token is left unchanged and the
                // default address is never read.
                try {
                    loadAddressesUseCase.execute(Unit)
                } catch (e: TornerelDataNotAvailableException ) {
                    // do nothing
                    return Unit
                }

                // A no-data error for the default address is treated the same as a null address,
                // so the token stays as it is.
                val defaultAddress = try {
                    getDefaultAddressUseCase.execute(Unit).address
                } catch (e: TornerelDataNotAvailableException) {
                    null
                }

                if (defaultAddress == null) {
                    // do nothing
                    return Unit
                } else {
                    // The reissued token is scoped to the default address's province and city.
                    reissueAuthenticatedTokenUseCase.execute(
                        ReissueAuthenticatedTokenUseCase.Params(
                            province = defaultAddress.province,
                            city = defaultAddress.city
                        )
                    )
                    Unit
                }
            }
        }
    }
}
