/*
 * Gson maps each snake_case JSON key to one camelCase property. Each row pairs a province and a
 * city with start and end times kept as raw strings, a suspended flag and a status string.
 */
package app.location.remote

import com.google.gson.annotations.SerializedName

data class ServiceableAreaRaw(
    @field:SerializedName("province_code") val provinceCode: String,
    @field:SerializedName("province_name") val provinceName: String,
    @field:SerializedName("city_code") val cityCode: String,
    @field:SerializedName("city_name") val cityName: String,
    @field:SerializedName("start_time") val startTime: String,
    @field:SerializedName("end_time") val endTime: String,
    @field:SerializedName("suspended") val suspended: Boolean,
    @field:SerializedName("service_status") val serviceStatus: String
)
