/*
 * Both calls hit the same path and differ only by HTTP method and form field: PATCH sends the
 * number as mobile_phone, POST sends code, each returning Result2 of String.
 */
package app.profile2

import app.network.Result2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Endpoints for updating and verifying the mobile phone number.
 *
 */
interface ProfileApi {

    @PATCH("/api/public/v3/profile/update_mobile")
    @FormUrlEncoded
    suspend fun updateMobilePhone(
        @Field("mobile_phone") mobilePhone: String
    ): Result2<String>

    @POST("/api/public/v3/profile/update_mobile")
    @FormUrlEncoded
    suspend fun verifyMobileCode(
        @Field("code") code: String
    ): Result2<String>
}
