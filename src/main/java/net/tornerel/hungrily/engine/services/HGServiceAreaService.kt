/*
 * Connects the app's service-area requests to the session, token, address and area use cases.
 * ensureSession reads the current session and asks for a token scoped to the given province and
 * city. changeDefaultAddress saves the new address and then reissues the authenticated token for
 * that address's province and city. getServiceArea only unwraps the area result. The class keeps
 * no state between calls and leaves session and token state to the use cases.
 */
package net.tornerel.hungrily.engine.services

import address2.Address as Address2
import address4.City
import address4.Province
import app.area.Area
import service.ServiceAreaService
import app.session3.SessionState
import net.tornerel.hungrily.engine.core.address.domain.ChangeDefaultAddressUseCase
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.core.authentication.domain.ReissueAuthenticatedTokenUseCase
import net.tornerel.hungrily.engine.core.servicearea.GetServiceAreaUseCase
import net.tornerel.hungrily.engine.core.servicearea.UpdateServiceAreaTokenUseCase
import session2.GetSessionInteractor
import javax.inject.Inject

class HGServiceAreaService @Inject constructor(
    private val changeDefaultAddressUseCase: ChangeDefaultAddressUseCase,
    val fetchGuestTokenUseCase: FetchGuestTokenUseCase,
    val getHungrilySessionUseCase: GetSessionInteractor,
    private val getServiceAreaUseCase: GetServiceAreaUseCase,
    private val reissueAuthenticatedTokenUseCase: ReissueAuthenticatedTokenUseCase,
    val updateServiceAreaTokenUseCase: UpdateServiceAreaTokenUseCase
) : ServiceAreaService {

    override suspend fun ensureSession(province: Province, city: City) {
        // Branches on the session's runtime type: only SignedIn.Confirmed takes the first path,
        // and every other state falls to else. Both paths pass the same province and city.
        when(getHungrilySessionUseCase.execute(Unit).session) {
            is SessionState.SignedIn.Confirmed -> {
                fetchGuestTokenUseCase.invoke(
                    input = FetchGuestTokenUseCase.Param(
                        province = province,
                        city = city
                    )
                )
            }
            else -> {
                reissueAuthenticatedTokenUseCase.invoke(
                    input = ReissueAuthenticatedTokenUseCase.Params(
                        province = province,
                        city = city
                    )
                )
            }
        }
    }

    override suspend fun changeDefaultAddress(address: Address2) {
        changeDefaultAddressUseCase.invoke(
            ChangeDefaultAddressUseCase.Param(
                address = address
            )
        )
        // Runs only after the address change returns, because an exception there skips it. The
        // token then carries the new address's province and city, not those of the previous area.
        reissueAuthenticatedTokenUseCase.invoke(
            ReissueAuthenticatedTokenUseCase.Params(
                province = address.province,
                city = address.city
            )
        )
    }

    override suspend fun getServiceArea(): Area {
        val serviceArea = getServiceAreaUseCase.invoke(
            input = Unit
        ).area
        return serviceArea
    }

}
