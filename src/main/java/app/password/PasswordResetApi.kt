/*
 * Declares Retrofit endpoints for a two-step password reset. A GET with the mobile phone returns a
 * reset token. A form-encoded POST to the same path then sends that token, the code and the new
 * password.
 */
package app.password

import app.network.Result2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PasswordResetApi {

    @GET("/api/public/v3/passwords/reset")
    suspend fun requestPasswordReset(
        @Query("mobile_phone") mobileNumber: String
    ): Result2<ResetPasswordTokenResult>

    @POST("/api/public/v3/passwords/reset")
    @FormUrlEncoded
    suspend fun resetPassword(
        @Field("reset_password_token") resetPasswordToken: String,
        @Field("reset_password_code") resetPasswordCode: String,
        @Field("new_password") newPassword: String
    ): Result2<ResetPasswordResult>
}
