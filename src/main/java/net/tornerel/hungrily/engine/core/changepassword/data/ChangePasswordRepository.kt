/*
 * Calls the password update endpoint and turns its reply into a ChangePasswordResult that carries
 * the new auth token. The PasswordApi service is built on the first call, stored in the inherited
 * cache under "change_password", and reused by later calls. A null stored under that key makes
 * every call throw.
 */
package net.tornerel.hungrily.engine.core.changepassword.data

import api.NetworkModule
import address.BindingHelper
import app.auth.ChangePasswordResult
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.password2.PasswordApi
import retrofit2.converter.gson.GsonConverterFactory
import password.PasswordGateway
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class ChangePasswordRepository @Inject constructor(
    val config: NetworkModule
) : ResultCache(), PasswordGateway {
    override suspend fun signIn(
        oldPassword: String,
        newPassword: String
    ): ChangePasswordResult {
        var instance: ChangePasswordResult
        // A new factory is made on every call, but it is only used when the service has to be
        // built.
        val factory = ResultCallAdapterFactory()
        val service: PasswordApi
        if (!this.cache.containsKey("change_password")) {
            val builder = BindingHelper.withListener(config, factory)
            builder.addConverterFactory(GsonConverterFactory.create())
            service = builder.create(PasswordApi::class.java)
            this.cache["change_password"] =  service
        } else if (this.cache["change_password"] == null) {
            throw IllegalStateException("Oops, service is null")
        } else {
            service = this.cache["change_password"] as PasswordApi
        }
        val result = (service.updatePassword(oldPassword, newPassword)).unwrap()
        // Only authToken is read from the unwrapped reply, and it becomes newToken.
        instance = ChangePasswordResult(
                newToken = result.authToken
            )
        return instance
    }
}
