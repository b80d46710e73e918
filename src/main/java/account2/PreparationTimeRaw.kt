/*
 * Gson model of a branch's preparation time as a minimum and maximum in minutes, with a status and
 * created and updated timestamps kept as strings.
 */
package account2

import com.google.gson.annotations.SerializedName

data class PreparationTimeRaw(
    @SerializedName("id") var id: Int,
    @SerializedName("account_id") var accountId: Int,
    @SerializedName("branch_id") var branchId: Int,
    @SerializedName("min_minutes") var minMinutes: Int,
    @SerializedName("max_minutes") var maxMinutes: Int,
    @SerializedName("status") var status: String,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("updated_at") var updatedAt: String,
)
