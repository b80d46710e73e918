package service.remote

import auth.AuthCustomer
import auth.AuthResult
import auth.ReissueTokenResult

interface RemoteService {

    /**
     * Call login API
     */
    suspend fun signIn(username: String, password: String): AuthResult

    /**
     * Takes the user id plus token and returns a ReissueTokenResult.
     */
    suspend fun fetchProfile(userId: String, token: String): ReissueTokenResult

    suspend fun fetchMessage(userId: String, token: String): String

    suspend fun submitRequest(authCustomer: AuthCustomer): Unit
}
