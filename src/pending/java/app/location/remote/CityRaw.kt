package app.location.remote

import e4.b_2

/**
 * Name and code of one city, same shape as ProvinceRaw.
 */
data class CityRaw(
    @field:b_2("name") val name: String,
    @field:b_2("code") val code: String
)
