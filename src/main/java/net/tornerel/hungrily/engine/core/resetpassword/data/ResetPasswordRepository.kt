/*
 * Implements ApiService's two password-reset calls. Each call builds an endpoint through
 * BindingHelper, using the injected NetworkModule, a ResultCallAdapterFactory and a Gson
 * converter, then calls it and maps the unwrapped response into ResetPasswordToken or
 * ResetPasswordResult. The public overrides only forward to private Impl methods. Each Impl method
 * keeps its endpoint in the inherited cache under its own key, so the first call builds it and
 * later calls reuse it. The class is marked @Singleton, so one instance and its cache are shared
 * within its injection scope.
 */
package net.tornerel.hungrily.engine.core.resetpassword.data

import address.BindingHelper
import api.NetworkModule
import app.password.PasswordResetApi as ResetPasswordEndpoint
import app.network2.ApiService
import password.reset.ResetPasswordResult
import password.reset.ResetPasswordToken
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
open class ResetPasswordRepository @Inject constructor(
    val option: NetworkModule
) : ApiService, ResultCache() {

    override suspend fun getResetToken(request: String): ResetPasswordToken {
        // The single request string is taken as the mobile number.
        return getResetTokenImpl(mobileNumber = request)
    }

    override suspend fun resetPassword(
        resetPasswordToken: String,
        resetPasswordCode: String,
        newPassword: String
    ): ResetPasswordResult {
        return resetPasswordImpl(
            resetPasswordToken = resetPasswordToken,
            resetPasswordCode = resetPasswordCode,
            newPassword = newPassword
        )
    }

    /**
     * Gets the endpoint from the cache or builds it, then copies the response's resetPasswordToken
     * and message into a ResetPasswordToken.
     */
    private suspend fun getResetTokenImpl(mobileNumber: String): ResetPasswordToken {
        val api: ResetPasswordEndpoint

        // The endpoint is built once and then reused from the cache under its key
        if (!cache.containsKey("get_reset_token")) {
            // A new adapter factory is made for each endpoint built, so the two cache keys do not
            // share one.
            val callFactoryListener = ResultCallAdapterFactory()

            api = BindingHelper
                .withListener(option, callFactoryListener)
                .addConverterFactory(GsonConverterFactory.create())
                .create(ResetPasswordEndpoint::class.java)

            // Stored under "get_reset_token", which is separate from "reset_password". Each method
            // therefore builds its own endpoint the first time it runs, even if the other has
            // already built one.
            cache.put("get_reset_token", api)
        } else {
            // A key that is present but maps to null is not rebuilt; it throws
            // IllegalStateException on this call and on every later one.
            if (cache["get_reset_token"] != null) {
                api = cache["get_reset_token"] as ResetPasswordEndpoint
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        return api.requestPasswordReset(mobileNumber = mobileNumber).unwrap().let {
            ResetPasswordToken(
                token = it.resetPasswordToken,
                message = it.message
            )
        }
    }

    /**
     * Same build-or-reuse steps as the token call, under the "reset_password" key. Only the
     * response message is carried into the result.
     */
    private suspend fun resetPasswordImpl(
        resetPasswordToken: String,
        resetPasswordCode: String,
        newPassword: String
    ): ResetPasswordResult {
        val api: ResetPasswordEndpoint

        // The endpoint is built once and then reused from the cache under its key
        if (!cache.containsKey("reset_password")) {
            val callFactoryListener = ResultCallAdapterFactory()

            api = BindingHelper
                .withListener(option, callFactoryListener)
                .addConverterFactory(GsonConverterFactory.create())
                .create(ResetPasswordEndpoint::class.java)

            cache.put("reset_password", api)
        } else {
            if (cache["reset_password"] != null) {
                api = cache["reset_password"] as ResetPasswordEndpoint
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        // The token, code and new password are passed through unchanged. Checking them is left to
        // ResetPasswordUseCase.
        return api.resetPassword(
                resetPasswordToken = resetPasswordToken,
                resetPasswordCode = resetPasswordCode,
                newPassword = newPassword
            ).unwrap().let {
            ResetPasswordResult(
                message = it.message
            )
        }
    }
}
