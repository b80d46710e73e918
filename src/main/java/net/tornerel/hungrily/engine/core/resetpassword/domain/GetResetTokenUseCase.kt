/*
 * Rejects an empty mobile number, then asks the ApiService gateway for a reset token and returns
 * only the token. The message that comes with it is dropped. It runs through the Interactor base,
 * which gets the injected RequestCallbacks.
 */
package net.tornerel.hungrily.engine.core.resetpassword.domain

import app.network2.ApiService
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class GetResetTokenUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    var gateway: ApiService
) : Interactor<GetResetTokenUseCase.Response, GetResetTokenUseCase.Param>(
    interactorHandler
) {
    override suspend fun run(params: Param): Response {
        val mobileNumber = params.mobileNumber

        // Only emptiness is checked, so " " reaches the gateway while "" throws before any network
        // call.
        if (mobileNumber.isEmpty()) {
            throw IllegalArgumentException("Mobile number can't be empty!")
        }

        val result = gateway.getResetToken(request = mobileNumber)

        return Response(
            token = result.token
        )
    }

    data class Param(
        val mobileNumber: String
    )

    data class Response(
        val token: String
    )
}
