/*
 * Checks that the reset token, code and new password are all non-empty, then passes them to the
 * ApiService gateway's resetPassword and returns the message it gives back. It runs through the
 * Interactor base with the injected RequestCallbacks; Response is the first type argument and
 * Param the second.
 */
package net.tornerel.hungrily.engine.core.resetpassword.domain

import app.network2.ApiService
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class ResetPasswordUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    var gateway: ApiService
) : Interactor<ResetPasswordUseCase.Response, ResetPasswordUseCase.Param>(
    interactorHandler
) {
    override suspend fun run(params: Param): Response {
        val resetPasswordToken = params.resetPasswordToken
        val resetPasswordCode = params.resetPasswordCode
        val newPassword = params.newPassword

        // The checks run in the order token, code, password, so when several fields are empty the
        // error names the first one. For example, an empty token and an empty code report only the
        // token.
        if (resetPasswordToken.isEmpty()) {
            throw IllegalArgumentException("Reset password token can't be empty")
        }

        if (resetPasswordCode.isEmpty()) {
            throw IllegalArgumentException("Reset password code can't be empty")
        }

        // Only emptiness is checked here, so a one-character password such as "a" is sent on.
        if (newPassword.isEmpty()) {
            throw IllegalArgumentException("New password can't be empty")
        }

        val result = gateway.resetPassword(
            resetPasswordToken = resetPasswordToken,
            resetPasswordCode = resetPasswordCode,
            newPassword = newPassword
        )

        // Only the message is returned; nothing else from the result is kept.
        return Response(
            message = result.message
        )
    }

    data class Param(
        val resetPasswordToken: String,
        val resetPasswordCode: String,
        val newPassword: String
    )

    data class Response(
        val message: String
    )
}
