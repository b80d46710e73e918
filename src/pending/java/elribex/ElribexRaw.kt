package elribex

import e4.b_2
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
    @b_2("account_name")
    val accountName: String,

    @b_2("action")
    val action: String?,

    @b_2("uuid")
    val uuid: String,

    @b_2("action_value")
    val actionValue: String?,

    @b_2("code")
    val code: String,

    @b_2("image")
    val photo: ElribexPhotoRaw,

    @b_2("seq")
    val seq: Int?,

    @b_2("title")
    val title: String?,

    @b_2("description")
    val description: String?,

    @b_2("created_at")
    val createdAt: Date
) {
}
