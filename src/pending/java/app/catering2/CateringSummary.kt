package app.catering2

import json.JsonName

/**
 * Reply of postCreateCatering. Without an equals override, two instances are equal only if they
 * are the same object.
 */
class CateringSummary {
  @JsonName("id") var id = 0
  @JsonName("account_id") var accountId = 0
  @JsonName("branch_id") var branchId = 0
  @JsonName("created_at") var createdAt: String? = null
  @JsonName("start_dt") var startDt: String? = null
  @JsonName("end_dt") var endDt: String? = null
  @JsonName("status") var status: String? = null
  @JsonName("pax") var pax = 0
  @JsonName("purpose") var purpose: String? = null
  @JsonName("remarks") var remarks: String? = null
  @JsonName("reserver_id") var reserverId = 0
  @JsonName("reserver_type") var reserverType: String? = null
  @JsonName("type") var type: String? = null
  @JsonName("catering_package_id") var cateringPackageId = 0
}
