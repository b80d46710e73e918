/*
 * Request body that Gson serializes with the password under the JSON key "password".
 */
package app.profile3

import com.google.gson.annotations.SerializedName

class PasswordRaw(
    @SerializedName("password") val password: String
)
