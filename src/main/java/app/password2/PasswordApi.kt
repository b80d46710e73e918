/*
 * Retrofit endpoint that sends the current and new passwords as form fields and returns a Result2
 * of the raw change-password response.
 */
package app.password2

import app.network.Result2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PasswordApi {

    @FormUrlEncoded
    @POST("/api/public/v3/passwords/update")
    suspend fun updatePassword(
        @Field("current_password") currentPassword: String,
        @Field("new_password") newPassword: String
    ): Result2<ChangePasswordResultRaw>

}
