package app.location.remote

import e4.b_2

/**
 * One serviceable city within its province; times stay raw strings, and suspended is kept apart
 * from serviceStatus.
 */
data class ServiceableAreaRaw(
    @field:b_2("province_code") val provinceCode: String,
    @field:b_2("province_name") val provinceName: String,
    @field:b_2("city_code") val cityCode: String,
    @field:b_2("city_name") val cityName: String,
    @field:b_2("start_time") val startTime: String,
    @field:b_2("end_time") val endTime: String,
    @field:b_2("suspended") val suspended: Boolean,
    @field:b_2("service_status") val serviceStatus: String
)
