/*
 * Gson model of a classification; code, description and seq are nullable, while id and name are
 * not.
 */
package account2

import com.google.gson.annotations.SerializedName

data class ClassificationRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("name") val name: String,
    @SerializedName("seq") val seq: Int?,
)
