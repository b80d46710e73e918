package app.registration

import form.RegistrationForm
import http.Body
import http.Headers
import http.Post
import network.ApiResult

interface RegistrationApi {

    /**
     * The form is sent as the JSON request body, so the header declares that type.
     */
    @Headers("Content-Type: application/json")
    @Post("/api/public/v3/registration")
    suspend fun register(
        @Body form: RegistrationForm
    ): ApiResult<RegistrationResultRaw>
}
