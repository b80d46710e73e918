/*
 * Remote source contract: a suspending sign-in that yields a ChangePasswordResult for the given
 * credentials.
 */
package app.remote3

import app.auth.ChangePasswordResult

interface RemoteDataSource {
    suspend fun signIn(
        username: String,
        password: String
    ): ChangePasswordResult
}
