/*
 * Retrofit interface for the profile endpoints; each call suspends and wraps its parsed body in
 * Result2. Verification and deletion each come as a pair: a GET that starts the step and a form
 * POST that sends a code back.
 */
package app.profile3

import app.network.Result2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface ProfileApi {

    @GET("/api/public/v3/profile/details")
    suspend fun getProfileDetails(): Result2<ProfileRaw>

    /**
     * Sends the code as a form field, not as JSON.
     */
    @FormUrlEncoded
    @POST("/api/public/v3/profile/verify")
    suspend fun confirmVerification(
        @Field("code") code: String
    ): Result2<VerificationResultRaw>

    /**
     * Passes the phone number as the `mobile_phone` query parameter.
     */
    @GET("/api/public/v3/profile/verify")
    suspend fun requestVerification(
        @Query("mobile_phone") mobilePhone: String
    ): Result2<VerificationResultRaw>

    @GET("api/public/v3/customers/delete")
    suspend fun fetchDeletion(): Result2<DeleteProfileResultRaw>

    @FormUrlEncoded
    @POST("/api/public/v3/customers/delete")
    suspend fun deleteCustomer(
        @Field("code") code: String
    ): Result2<DeleteProfileResultRaw>

    /**
     * Sends each entry of `pictures` as its own part. Each `params` entry becomes a part named by
     * its map key.
     */
    @Multipart
    @PATCH("/api/public/v3/profile/update")
    suspend fun updateProfile(
        @Part pictures: List<MultipartBody.Part>,
        @PartMap params: HashMap<String, RequestBody>
    ): Result2<UpdateProfileResultRaw>
}
