/*
 * Validates a mobile phone number, requests a verification code for it through the repository, and
 * records the number on the stored profile when it differs. The message returned by the repository
 * is passed back unchanged in Response.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import repository.AppRepository
import javax.inject.Inject

class FetchProfileVerificationCodeUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: AppRepository
) : Interactor<FetchProfileVerificationCodeUseCase.Response, FetchProfileVerificationCodeUseCase.Param>(
    interactorHandler
) {
    data class Param(
        val mobilePhone: String
    )
    data class Response(val message: String)

    override suspend fun run(params: Param): Response {
        val mobilePhone = params.mobilePhone
        if (mobilePhone.isEmpty()) throw IllegalArgumentException("Mobile phone can't be empty!")

        val customer = gateway.getProfile()
        /**
         * The code is requested before any save, so if this call throws, the stored profile keeps
         * its old number.
         */
        val verificationCodeMessage = gateway.fetchProfileVerificationCode(mobilePhone)

        if (mobilePhone != customer.profile.mobilePhone) {
            gateway.saveProfile(customer.profile.copy(
                mobilePhone = mobilePhone
            ), customer.setting)
        }

        return Response(
            message = verificationCodeMessage,
        )
    }
}
