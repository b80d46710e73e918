package app.di2

import app.http.Field
import app.http.FormEncoded
import app.http.Post
import app.network.Result2

interface AuthApi {

    /**
     * Guest and reissue requests send the same province and city code fields. Only login sends
     * credentials.
     */
    @Post("/api/public/v3/tokens/guest")
    @FormEncoded
    suspend fun requestGuestToken(
        @Field("province_code") provinceCode: String,
        @Field("city_code")     cityCode:     String
    ): Result2<GuestTokenRaw>


    /**
     * This is the only call here whose result carries the customer profile.
     */
    @Post("/api/public/v3/tokens/user")
    @FormEncoded
    suspend fun login(
        @Field("mobile_phone") mobilePhone: String,
        @Field("password")     password:    String
    ): Result2<AuthResultRaw>

    @Post("/api/public/v3/tokens/user/reissue")
    @FormEncoded
    suspend fun reissueToken(
        @Field("province_code") provinceCode: String,
        @Field("city_code")     cityCode:     String
    ): Result2<ReissueTokenResultRaw>

}
