/*
 * Gson target for one branch of an account, carrying its settings, ordering periods and optional
 * preparation time.
 */
package account2

import com.google.gson.annotations.SerializedName

/**
 * Coordinates and timestamps stay as Strings, so callers must parse lat, long and the dates
 * themselves; lat and long are nullable.
 */
data class BranchRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("city_id") val cityId: String,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("province_id") val provinceId: String,
    @SerializedName("status") val status: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("lat") val latitude: String?,
    @SerializedName("long") val longitude: String?,
    @SerializedName("branch_settings") val settings: BranchSettingRaw,
    @SerializedName("ordering_periods") val orderingPeriods: List<OrderingPeriodRaw>,
    @SerializedName("preparation_time") val preparationTime: PreparationTimeRaw?
)
