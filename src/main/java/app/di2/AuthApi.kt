/*
 * Declares Retrofit suspend endpoints that POST form-encoded fields to the public v3 token API.
 * The first gets a guest token from province and city codes, the second logs in with phone and
 * password, and the third reissues a user token; each wraps its parsed body in Result2.
 */
package app.di2

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import app.network.Result2

interface AuthApi {

    @POST("/api/public/v3/tokens/guest")
    @FormUrlEncoded
    suspend fun requestGuestToken(
        @Field("province_code") provinceCode: String,
        @Field("city_code")     cityCode:     String
    ): Result2<GuestTokenRaw>


    @POST("/api/public/v3/tokens/user")
    @FormUrlEncoded
    suspend fun login(
        @Field("mobile_phone") mobilePhone: String,
        @Field("password")     password:    String
    ): Result2<AuthResultRaw>

    /**
     * Sends the same province and city fields as the guest request, but its body is parsed as a
     * token-only result with no customer data.
     */
    @POST("/api/public/v3/tokens/user/reissue")
    @FormUrlEncoded
    suspend fun reissueToken(
        @Field("province_code") provinceCode: String,
        @Field("city_code")     cityCode:     String
    ): Result2<ReissueTokenResultRaw>

}
