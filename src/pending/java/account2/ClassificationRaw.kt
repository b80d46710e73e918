package account2

import e4.b_2

/**
 * Only id and name are non-null; code, description and seq may be null.
 */
data class ClassificationRaw(
    @b_2("id") val id: Int,
    @b_2("code") val code: String?,
    @b_2("description") val description: String?,
    @b_2("name") val name: String,
    @b_2("seq") val seq: Int?,
)
