/*
 * Models the reply to the create-catering call, decoded by Gson from snake_case keys.
 */
package app.catering2

import com.google.gson.annotations.SerializedName

/**
 * Carries the same scalar fields as CateringRaw except updated_at, and has no nested account or
 * package. Missing numbers default to 0.
 */
class CateringSummary {
  @SerializedName("id") var id = 0
  @SerializedName("account_id") var accountId = 0
  @SerializedName("branch_id") var branchId = 0
  @SerializedName("created_at") var createdAt: String? = null
  @SerializedName("start_dt") var startDt: String? = null
  @SerializedName("end_dt") var endDt: String? = null
  @SerializedName("status") var status: String? = null
  @SerializedName("pax") var pax = 0
  @SerializedName("purpose") var purpose: String? = null
  @SerializedName("remarks") var remarks: String? = null
  @SerializedName("reserver_id") var reserverId = 0
  @SerializedName("reserver_type") var reserverType: String? = null
  @SerializedName("type") var type: String? = null
  @SerializedName("catering_package_id") var cateringPackageId = 0
}
