/*
 * Declares a Retrofit call that posts a registration form as a JSON body and suspends until the
 * wrapped raw result arrives.
 */
package app.registration

import registration.RegistrationForm
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import app.network.Result2 as ApiResult

interface RegistrationApi {

    @Headers("Content-Type: application/json")
    @POST("/api/public/v3/registration")
    suspend fun register(
        @Body form: RegistrationForm
    ): ApiResult<RegistrationResultRaw>
}
