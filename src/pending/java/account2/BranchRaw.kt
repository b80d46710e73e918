package account2

import json.JsonName

/**
 * Latitude and longitude come as nullable strings under "lat" and "long". All timestamps stay
 * strings, unlike AccountRaw.createdAt.
 */
data class BranchRaw(
    @JsonName("id") val id: Int,
    @JsonName("account_id") val accountId: Int,
    @JsonName("city_id") val cityId: String,
    @JsonName("code") val code: String,
    @JsonName("name") val name: String,
    @JsonName("province_id") val provinceId: String,
    @JsonName("status") val status: String,
    @JsonName("updated_at") val updatedAt: String,
    @JsonName("created_at") val createdAt: String,
    @JsonName("lat") val latitude: String?,
    @JsonName("long") val longitude: String?,
    @JsonName("branch_settings") val settings: BranchSettingRaw,
    @JsonName("ordering_periods") val orderingPeriods: List<OrderingPeriodRaw>,
    @JsonName("preparation_time") val preparationTime: PreparationTimeRaw?
)
