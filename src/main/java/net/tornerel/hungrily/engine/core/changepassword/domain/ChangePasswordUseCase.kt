/*
 * Checks a password change request, sends it through the PasswordGateway, stores the returned
 * token with SaveTokenInteractor and hands that token back. The steps run in that order, so a
 * failed gateway call leaves the saved token untouched.
 */
package net.tornerel.hungrily.engine.core.changepassword.domain

import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import password.PasswordGateway
import javax.inject.Inject
import session2.SaveTokenInteractor

class ChangePasswordUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: PasswordGateway,
    val saveNewTapideeTokenUseCase: SaveTokenInteractor
) : Interactor<ChangePasswordUseCase.Response, ChangePasswordUseCase.Param>(interactorHandler) {
    override suspend fun doWork(params: Param): Response {
        return params.run {

            // All three checks throw IllegalArgumentException before any network call is made.
            if (params.oldPassword.isEmpty()) {
                throw IllegalArgumentException("Old password can't be empty!")
            }
            if (params.newPassword.isEmpty()) {
                throw IllegalArgumentException("New password can't be empty!")
            }
            // The comparison is exact and case-sensitive: "abc" to "abc" is rejected, while "abc"
            // to "ABC" is allowed.
            if (params.oldPassword.contentEquals(params.newPassword)) {
                throw IllegalArgumentException("New password can't be the same with old password")
            }

            val result = gateway.signIn(params.oldPassword, params.newPassword)

            // save new token to session
            saveNewTapideeTokenUseCase.execute(param = SaveTokenInteractor.Param(
                newToken = result.newToken
            ))


            // The Response carries the same token that was just saved.
            Response(result.newToken)
        }
    }

    data class Param(
        val oldPassword: String,
        val newPassword: String
    )

    data class Response(
        val newToken: String
    )
}
