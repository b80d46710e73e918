/*
 * Gets a guest token from the gateway for a chosen province and city, stores it as a confirmed
 * signed-in session with that same location, and returns the token. Only the codes go to the
 * gateway; the full Province and City from the param are kept in the session.
 */
package net.tornerel.hungrily.engine.core.authentication.domain

import address4.City
import address4.Province
import app.request.RequestCallbacks
import app.session3.SessionState
import net.tornerel.androidtoolbox.interactor.Interactor
import service.remote.RemoteService
import session2.SetSessionInteractor
import javax.inject.Inject

class FetchGuestTokenUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: RemoteService,
    private val saveTapideeSessionUseCase: SetSessionInteractor
) : Interactor<FetchGuestTokenUseCase.Response, FetchGuestTokenUseCase.Param>(interactorHandler) {
    override suspend fun run(param: Param): Response {
        // If this call throws, nothing is saved and no Response is returned.
        val guestToken: String = gateway.fetchGuestToken(
            provinceCode = param.province.code,
            cityCode = param.city.code
        )

        val province: Province = param.province
        val city: City = param.city

        // This session is Confirmed, while the customer sign-in and reissue paths store Pending
        // sessions.
        saveTapideeSessionUseCase.execute(
            param = SetSessionInteractor.Param(
                session = SessionState.SignedIn.Confirmed(
                    token = guestToken,
                    province = province,
                    city = city
                )
            )
        )

        return Response(
            guestToken = guestToken
        )
    }

    data class Response(val guestToken: String)

    data class Param(
        val province: Province,
        val city: City
    )
}
