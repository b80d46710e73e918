package net.tornerel.hungrily.engine.core.servicearea

import app.area.Area
import app.request.RequestCallbacks
import session2.GetSessionInteractor
import app.session3.SessionState
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.profile.domain.GetCustomerProfileUseCase

class GetServiceAreaUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val getDefaultAddressUseCase: GetDefaultAddressUseCase,
    private val getHungrilySessionUseCase: GetSessionInteractor,
    private val getCustomerProfileUseCase: GetCustomerProfileUseCase
): Interactor<GetServiceAreaUseCase.Response, Unit>(interactorHandler) {

    data class Response(val area: Area)

    override suspend fun doWork(params: Unit): Response {
        return resolveServiceArea()
    }

    suspend fun resolveServiceArea(): Response {

        // resolve area
        val userState = getHungrilySessionUseCase.execute(Unit).session
        // Signed-out sessions are rejected; each signed-in state maps to a different Area kind.
        when (userState) {
            is SessionState.SignedOut -> {
                throw IllegalStateException("This should only be called for guest and auth user")
            }
            is SessionState.SignedIn.Confirmed -> {
                // A confirmed session takes province and city straight from the session, with no
                // profile or address lookup.
                val area = Area.ProvinceCityArea(province = userState.province, city = userState.city)
                return Response(area)
            }

            is SessionState.SignedIn.Pending -> {
                val customerProfile = getCustomerProfileUseCase.execute(Unit).profile
                // The default address is only looked up for a complete profile; an incomplete
                // profile or any TornerelException from the lookup leaves address null.
                val address = if (customerProfile.isComplete()) {
                    try {
                        getDefaultAddressUseCase.execute(Unit).address
                    } catch (e: TornerelException) {
                        null
                    }
                } else null
                if (address != null) {
                    val area = Area.AddressArea(address)
                    return Response(area)
                } else {
                    // Without a usable address, the area falls back to the session's province and
                    // city as ExcludedProvinceCityArea.
                    val area = Area.ExcludedProvinceCityArea(province = userState.province, city = userState.city)
                    return Response(area)
                }

            }
        }

    }

}
