package elribex

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * ElribexRaw represents the raw elribex data.
 *
 * @property accountName Name of account
 * @property action Call to action
 * @property uuid Unique identifier of elribex
 * @property actionValue Value of call to action
 * @property code Code of elribex
 * @property photo Elribex photo
 * @property seq Sequence
 * @property title Elribex title
 * @property description Elribex description
 * @property createdAt Date created
 */
data class ElribexRaw(
    @SerializedName("account_name")
    val accountName: String,

    @SerializedName("action")
    val action: String?,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("action_value")
    val actionValue: String?,

    @SerializedName("code")
    val code: String,

    @SerializedName("image")
    val photo: ElribexPhotoRaw,

    @SerializedName("seq")
    val seq: Int?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("created_at")
    val createdAt: Date
) {
}
