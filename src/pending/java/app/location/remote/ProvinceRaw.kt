package app.location.remote

import e4.b_2

/**
 * Name and code of one province; both fields are non-null strings.
 */
data class ProvinceRaw(
    @field:b_2("name") val name: String,
    @field:b_2("code") val code: String
)
